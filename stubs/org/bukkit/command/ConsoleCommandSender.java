// Stand-in for the server console as a sender (stubs/, not the real API): prints "[console] …".
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
    @Override
    public void sendMessage(String mensaje) { Bukkit.getServer().imprimir("[console] " + mensaje); }

    @Override
    public String getName() { return "CONSOLE"; }

    @Override
    public boolean isOp() { return true; }
}
