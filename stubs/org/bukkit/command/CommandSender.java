// Stand-in for Bukkit's CommandSender (stubs/, not the real API).
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String mensaje);

    String getName();

    boolean isOp();
}
