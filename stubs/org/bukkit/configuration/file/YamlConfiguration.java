// Stand-in for Bukkit's YamlConfiguration (stubs/, not the real API): reads YAML with SnakeYAML;
// every key is kept as text, in file order. A missing file loads empty.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File archivo) {
        if (!archivo.exists()) return new YamlConfiguration();
        try (Reader r = new InputStreamReader(Files.newInputStream(archivo.toPath()), StandardCharsets.UTF_8)) {
            return loadConfiguration(r);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static YamlConfiguration loadConfiguration(Reader lector) {
        YamlConfiguration config = new YamlConfiguration();
        Object raiz = new Yaml().load(lector);
        if (raiz instanceof Map) config.datos = comoTexto((Map<?, ?>) raiz);
        return config;
    }

    private static Map<String, Object> comoTexto(Map<?, ?> mapa) {
        Map<String, Object> resultado = nuevo();
        mapa.forEach((k, v) -> resultado.put(String.valueOf(k), v instanceof Map ? comoTexto((Map<?, ?>) v) : v));
        return resultado;
    }
}
