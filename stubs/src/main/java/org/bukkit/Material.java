// Stand-in for the Minecraft server (Bukkit 1.8.8 API): only what FreeForAll calls.
package org.bukkit;

/** The materials FreeForAll names and a few a kit needs, with their 1.8 numeric ids. */
public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), WEB(30), CHEST(54), SOIL(60),
    STAINED_GLASS_PANE(160), BARRIER(166), FLINT_AND_STEEL(259), BOW(261), ARROW(262), IRON_SWORD(267),
    WOOD_SWORD(268), STONE_SWORD(272), DIAMOND_SWORD(276), LEATHER_HELMET(298), LEATHER_CHESTPLATE(299),
    LEATHER_LEGGINGS(300), LEATHER_BOOTS(301), CHAINMAIL_HELMET(302), CHAINMAIL_CHESTPLATE(303),
    CHAINMAIL_LEGGINGS(304), CHAINMAIL_BOOTS(305), IRON_HELMET(306), IRON_CHESTPLATE(307), IRON_LEGGINGS(308),
    IRON_BOOTS(309), DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313),
    GOLDEN_APPLE(322), WATER_BUCKET(326), LAVA_BUCKET(327), BOOK(340), SLIME_BALL(341), FISHING_ROD(346),
    INK_SACK(351), COOKED_BEEF(364), ENDER_PEARL(368);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static Material getMaterial(int id) {
        for (Material m : values()) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }
}
