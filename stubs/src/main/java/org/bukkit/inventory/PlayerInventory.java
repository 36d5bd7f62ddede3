// Stand-in for the Minecraft server (Bukkit 1.8.8 API): only what FreeForAll calls.
package org.bukkit.inventory;

/** 36 slots, 0 to 8 the hotbar, and four armour slots. */
public class PlayerInventory extends Inventory {
    /** Boots, leggings, chestplate, helmet, as in getArmorContents. */
    private final Inventory armor = new Inventory("armor", 4);
    private int heldItemSlot;

    public PlayerInventory() {
        super("container.inventory", 36);
    }

    public void setArmorContents(ItemStack[] contents) {
        for (int i = 0; i < 4; i++) {
            armor.setItem(i, contents == null ? null : contents[i]);
        }
    }

    public ItemStack[] getArmorContents() {
        return armor.getContents();
    }

    public void setHelmet(ItemStack item) {
        armor.setItem(3, item);
    }

    public void setChestplate(ItemStack item) {
        armor.setItem(2, item);
    }

    public void setLeggings(ItemStack item) {
        armor.setItem(1, item);
    }

    public void setBoots(ItemStack item) {
        armor.setItem(0, item);
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }
}
