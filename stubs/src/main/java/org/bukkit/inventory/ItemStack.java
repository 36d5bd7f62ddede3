// Stand-in for the Minecraft server (Bukkit 1.8.8 API): only what FreeForAll calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short durability;
    private ItemMeta meta;

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(int type, int amount, short damage) {
        this(Material.getMaterial(type), amount, damage);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public int getTypeId() {
        return type.getId();
    }

    public int getAmount() {
        return amount;
    }

    public MaterialData getData() {
        return new MaterialData((byte) durability);
    }

    public ItemMeta getItemMeta() {
        // AIR still gets an empty ItemMeta here; Bukkit returns null.
        return meta == null ? new ItemMeta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
        // Always true; Bukkit gives false when the meta does not fit the type.
        return true;
    }

    @Override
    public String toString() {
        String s = type + " x" + amount + (durability != 0 ? ":" + durability : "");
        if (meta != null && meta.getDisplayName() != null) {
            s += " \"" + meta.getDisplayName() + "\"";
        }
        if (meta != null && meta.getLore() != null) {
            s += " " + meta.getLore();
        }
        return s;
    }
}
