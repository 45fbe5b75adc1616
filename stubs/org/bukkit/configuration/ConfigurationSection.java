// Stand-in for Bukkit's ConfigurationSection (stubs/, not the real API): a section's keys in file
// order.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    protected Map<String, Object> datos;

    public ConfigurationSection(Map<String, Object> datos) { this.datos = datos; }

    public Set<String> getKeys(boolean profundo) { return new LinkedHashSet<>(datos.keySet()); }

    protected static Map<String, Object> nuevo() { return new LinkedHashMap<>(); }
}
