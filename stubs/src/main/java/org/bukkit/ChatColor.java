// Stand-in for the Bukkit 1.8 API of the Minecraft server: chat colour codes.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

	private ChatColor() {
	}

	/** Turns altColorChar followed by a colour or format code (0-9, a-f, k-o, r, either case) into '§' and that code. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		// Keeps the code's case; Bukkit lowercases it.
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])", "§$1");
	}
}
