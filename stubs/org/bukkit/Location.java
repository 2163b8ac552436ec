package org.bukkit;

/** Stand-in (stubs/) for Bukkit's Location: the stand-in world has no coordinates. */
public class Location {
}
