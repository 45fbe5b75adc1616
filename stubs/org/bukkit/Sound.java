// Stand-in for Bukkit's Sound (stubs/, not the real API): the 1.8 sounds the plug-in plays.
package org.bukkit;

public enum Sound { NOTE_PLING, AMBIENCE_THUNDER }
