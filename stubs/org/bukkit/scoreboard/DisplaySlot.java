// Stand-in for Bukkit's DisplaySlot (stubs/, not the real API).
package org.bukkit.scoreboard;

public enum DisplaySlot { SIDEBAR }
