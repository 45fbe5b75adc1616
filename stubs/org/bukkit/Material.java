// Stand-in for Bukkit's Material (stubs/, not the real API): the 1.8 materials that the plug-in and
// its resources name, with their numeric ids and whether they are solid blocks.
package org.bukkit;

public enum Material {
    AIR(0, false), STONE(1, true), GRASS(2, true), DIRT(3, true), COBBLESTONE(4, true), WOOD(5, true),
    BEDROCK(7, true), GLASS(20, true), SANDSTONE(24, true), WEB(30, false), WOOL(35, true),
    GOLD_BLOCK(41, true), IRON_BLOCK(42, true), TNT(46, true), OBSIDIAN(49, true), DIAMOND_BLOCK(57, true),
    SIGN_POST(63, false), LADDER(65, false), WALL_SIGN(68, false), ENDER_STONE(121, true), DRAGON_EGG(122, true),
    IRON_PICKAXE(257, false), FLINT_AND_STEEL(259, false), APPLE(260, false), BOW(261, false), ARROW(262, false),
    DIAMOND(264, false), IRON_INGOT(265, false), GOLD_INGOT(266, false), IRON_SWORD(267, false),
    WOOD_SWORD(268, false), STONE_SWORD(272, false), STONE_PICKAXE(274, false), DIAMOND_SWORD(276, false),
    DIAMOND_PICKAXE(278, false), BREAD(297, false), LEATHER_HELMET(298, false), LEATHER_CHESTPLATE(299, false),
    LEATHER_LEGGINGS(300, false), LEATHER_BOOTS(301, false), CHAINMAIL_CHESTPLATE(303, false),
    IRON_CHESTPLATE(307, false), GOLDEN_APPLE(322, false), SLIME_BALL(341, false), COOKED_BEEF(364, false),
    ENDER_PEARL(368, false), POTION(373, false), EXP_BOTTLE(384, false), NETHER_STAR(399, false);

    private final int id;
    private final boolean solido;

    Material(int id, boolean solido) {
        this.id = id;
        this.solido = solido;
    }

    public int getId() { return id; }

    public boolean isSolid() { return solido; }

    public static Material getMaterial(int id) {
        for (Material m : values()) if (m.id == id) return m;
        return null;
    }

    /** The material of that name (any case, spaces for underscores), or null. */
    public static Material matchMaterial(String nombre) {
        try {
            return valueOf(nombre.trim().toUpperCase().replace(' ', '_'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
