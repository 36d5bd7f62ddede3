package net.talrinor.freeforall.utils;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the plugin's items. data is the item's damage value, such as a glass pane's colour.
 */
public class CreateItem {
    public static ItemStack citemid(Material material, String name, int amount, int data) {
        ItemStack item = new ItemStack(material, amount, (short) data);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Like citemid, with the one lore line below the name.
     */
    public static ItemStack cloreitemid(Material material, String name, int amount, String lore, int data) {
        ItemStack item = citemid(material, name, amount, data);
        ItemMeta meta = item.getItemMeta();
        meta.setLore(Arrays.asList(lore));
        item.setItemMeta(meta);
        return item;
    }

    /**
     * From a stored numeric id. Id 0 is AIR, which leaves the slot it is put in empty.
     */
    public static ItemStack citemidid(int typeId, int amount, int data) {
        return new ItemStack(typeId, amount, (short) data);
    }

    public static ItemStack citemidid(int typeId, int data) {
        return citemidid(typeId, 1, data);
    }

    public static ItemStack citem(Material material, int amount) {
        return new ItemStack(material, amount);
    }
}
