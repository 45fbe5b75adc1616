// Stand-in for a plug-in command of plugin.yml (stubs/, not the real API): its name, usage and
// executor.
package org.bukkit.command;

public class Command {
    private final String nombre;
    private final String uso;
    private CommandExecutor ejecutor;

    public Command(String nombre, String uso) {
        this.nombre = nombre;
        this.uso = uso;
    }

    public String getName() { return nombre; }

    public String getUsage() { return uso; }

    public void setExecutor(CommandExecutor ejecutor) { this.ejecutor = ejecutor; }

    public CommandExecutor getExecutor() { return ejecutor; }
}
