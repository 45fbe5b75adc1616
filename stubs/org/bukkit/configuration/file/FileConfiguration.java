// Stand-in for Bukkit's FileConfiguration (stubs/, not the real API): nested sections kept as maps.
// Paths split on '.': an empty segment is a key ("Lobby..x" is Lobby, "", x) and a trailing dot
// names the section itself. get and contains fall back to the defaults; with copyDefaults, save
// writes them too.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
    private FileConfiguration defaults;
    private final Opciones opciones = new Opciones();

    /**
     * Only copyDefaults is kept, whereas Bukkit's options also set the path separator and the
     * header.
     */
    public class Opciones {
        boolean copiar;

        public Opciones copyDefaults(boolean copiar) {
            this.copiar = copiar;
            return this;
        }
    }

    public FileConfiguration() { super(nuevo()); }

    public Opciones options() { return opciones; }

    public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

    private static String[] partes(String ruta) {
        String[] p = ruta.split("\\.", -1);
        return p.length > 1 && p[p.length - 1].isEmpty() ? Arrays.copyOf(p, p.length - 1) : p;
    }

    @SuppressWarnings("unchecked")
    public Object get(String ruta) {
        Object actual = datos;
        for (String parte : partes(ruta)) {
            actual = actual instanceof Map ? ((Map<String, Object>) actual).get(parte) : null;
        }
        return actual == null && defaults != null ? defaults.get(ruta) : actual;
    }

    public String getString(String ruta) {
        Object valor = get(ruta);
        return valor == null || valor instanceof Map ? null : String.valueOf(valor);
    }

    /**
     * A value present but not a number gives 0 here, whereas Bukkit's getInt falls back to the
     * default's number in that case.
     */
    public int getInt(String ruta) {
        Object valor = get(ruta);
        return valor instanceof Number ? ((Number) valor).intValue() : 0;
    }

    public boolean contains(String ruta) { return get(ruta) != null; }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String ruta) {
        Object valor = get(ruta);
        return valor instanceof Map ? new ConfigurationSection((Map<String, Object>) valor) : null;
    }

    @SuppressWarnings("unchecked")
    public void set(String ruta, Object valor) {
        String[] p = partes(ruta);
        Map<String, Object> m = datos;
        for (int i = 0; i < p.length - 1; i++) {
            if (!(m.get(p[i]) instanceof Map)) m.put(p[i], nuevo());
            m = (Map<String, Object>) m.get(p[i]);
        }
        if (valor == null) m.remove(p[p.length - 1]);
        else m.put(p[p.length - 1], valor);
    }

    @SuppressWarnings("unchecked")
    private static void copiarFaltantes(Map<String, Object> destino, Map<String, Object> origen) {
        origen.forEach((k, v) -> {
            if (!destino.containsKey(k)) destino.put(k, v);
            else if (v instanceof Map && destino.get(k) instanceof Map) {
                copiarFaltantes((Map<String, Object>) destino.get(k), (Map<String, Object>) v);
            }
        });
    }

    public void save(File archivo) throws IOException {
        if (opciones.copiar && defaults != null) copiarFaltantes(datos, defaults.datos);
        DumperOptions formato = new DumperOptions();
        formato.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        if (archivo.getParentFile() != null) archivo.getParentFile().mkdirs();
        try (Writer w = new OutputStreamWriter(Files.newOutputStream(archivo.toPath()), StandardCharsets.UTF_8)) {
            new Yaml(formato).dump(datos, w);
        }
    }
}
