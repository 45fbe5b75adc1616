// Stand-in for Bukkit's EntityType (stubs/, not the real API).
package org.bukkit.entity;

public enum EntityType { PLAYER, VILLAGER, DROPPED_ITEM, FIREWORK }
