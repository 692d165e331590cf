// Stand-in for the Bukkit 1.8 API of the Minecraft server: a place in a world. The stand-in has no world, so it holds nothing.
package org.bukkit;

public class Location {
}
