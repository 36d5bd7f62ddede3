// Stand-in for the Minecraft server (Bukkit 1.8.8 API): only what FreeForAll calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class Inventory {
    private final String name;
    protected final ItemStack[] items;

    public Inventory(String name, int size) {
        this.name = name;
        this.items = new ItemStack[size];
    }

    /** The title the inventory was created with. */
    public String getName() {
        return name;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    /** An AIR item leaves the slot empty. */
    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item;
    }

    /** Each item goes into the first free slot; what finds none is lost. */
    public void addItem(ItemStack... add) {
        for (ItemStack item : add) {
            for (int i = 0; i < items.length; i++) {
                if (items[i] == null) {
                    setItem(i, item);
                    break;
                }
            }
        }
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    public void clear() {
        for (int i = 0; i < items.length; i++) {
            items[i] = null;
        }
    }

    /** Slot by slot, "-" for an empty one. */
    public List<String> describe() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            out.add(i + ": " + (items[i] == null ? "-" : items[i].toString()));
        }
        return out;
    }
}
