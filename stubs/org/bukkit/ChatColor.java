// Stand-in for Bukkit's ChatColor (stubs/, not the real API): each colour prints as the section
// sign and its code.
package org.bukkit;

public enum ChatColor {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'),
    GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'),
    WHITE('f'), MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

    private final char codigo;

    ChatColor(char codigo) { this.codigo = codigo; }

    @Override
    public String toString() { return "\u00a7" + codigo; }

    public static ChatColor getByChar(String codigo) {
        for (ChatColor c : values()) if (codigo != null && codigo.length() > 0 && c.codigo == codigo.charAt(0)) return c;
        return null;
    }

    /** Turns altChar followed by a colour code into the section sign and that code. */
    public static String translateAlternateColorCodes(char altChar, String texto) {
        char[] b = texto.toCharArray();
        for (int i = 0; i < b.length - 1; i++) {
            if (b[i] == altChar && getByChar(String.valueOf(Character.toLowerCase(b[i + 1]))) != null) {
                b[i] = '\u00a7';
                b[i + 1] = Character.toLowerCase(b[i + 1]);
            }
        }
        return new String(b);
    }

    public static String stripColor(String texto) {
        return texto == null ? null : texto.replaceAll("\u00a7[0-9a-fk-or]", "");
    }
}
