// Stand-in for Bukkit's GameMode (stubs/, not the real API).
package org.bukkit;

public enum GameMode { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
