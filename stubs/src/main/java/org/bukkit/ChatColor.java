/* Stand-in for the Bukkit API. */
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

	/* Turns altColorChar before a colour or format code into the section sign. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
