// Stand-in for Bukkit's FireworkEffect (stubs/, not the real API): the builder the plug-in uses.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
    public enum Type { BALL }

    private final boolean flicker, trail;
    private final Type tipo;
    private final List<Color> colores;

    private FireworkEffect(boolean flicker, boolean trail, Type tipo, List<Color> colores) {
        this.flicker = flicker;
        this.trail = trail;
        this.tipo = tipo;
        this.colores = colores;
    }

    public static Builder builder() { return new Builder(); }

    @Override
    public String toString() { return tipo + " " + colores + (flicker ? " flicker" : "") + (trail ? " trail" : ""); }

    public static final class Builder {
        private boolean flicker, trail;
        private Type tipo = Type.BALL;
        private final List<Color> colores = new ArrayList<>();

        public Builder flicker(boolean f) { flicker = f; return this; }

        public Builder trail(boolean t) { trail = t; return this; }

        public Builder with(Type t) { tipo = t; return this; }

        public Builder withColor(Iterable<Color> cs) { for (Color c : cs) colores.add(c); return this; }

        /**
         * This stub builds an effect with no colours, whereas Bukkit's build() throws
         * IllegalStateException when no colour was added.
         */
        public FireworkEffect build() { return new FireworkEffect(flicker, trail, tipo, colores); }
    }
}
