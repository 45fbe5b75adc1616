// Stand-in for Bukkit's BlockFace (stubs/, not the real API).
package org.bukkit.block;

public enum BlockFace { NORTH, EAST, SOUTH, WEST }
