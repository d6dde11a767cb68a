/* Stand-in for the Bukkit API. */
package org.bukkit.entity;

import java.util.Set;

public class Player {

	private final String name;
	private final Set<String> permissions;

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = Set.of(permissions);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	/**
	 * Prints to standard output instead of sending chat.
	 */
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
