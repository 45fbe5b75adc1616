// Stand-in for Bukkit's JavaPlugin (stubs/, not the real API): the data folder, config.yml of the
// data folder over the bundled one, bundled resources and the commands of plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
    private File carpeta;
    private Map<String, Command> comandos;
    private FileConfiguration config;

    /** Called by the server before onEnable. */
    public void inicializar(File carpeta, Map<String, Command> comandos) {
        this.carpeta = carpeta;
        this.comandos = comandos;
    }

    public void onEnable() {}

    public void onDisable() {}

    public File getDataFolder() { return carpeta; }

    public Server getServer() { return Bukkit.getServer(); }

    /**
     * Looks up the exact name only, while Bukkit lowercases it and also tries the plugin-prefixed
     * form.
     */
    public Command getCommand(String nombre) { return comandos.get(nombre); }

    public InputStream getResource(String nombre) { return getClass().getClassLoader().getResourceAsStream(nombre); }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(carpeta, "config.yml"));
            InputStream incluido = getResource("config.yml");
            if (incluido != null) {
                config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(incluido, StandardCharsets.UTF_8)));
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(carpeta, "config.yml"));
        } catch (IOException e) {
            // Bukkit logs this failure through the plugin's logger rather than the standard error
            // stream.
            e.printStackTrace();
        }
    }
}
