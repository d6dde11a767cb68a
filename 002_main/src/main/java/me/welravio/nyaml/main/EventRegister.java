/*
 * Tells each joining player who holds the nyaml.updater permission, while updater.enabled in
 * console.yml is true, the result of the update check that Redirectioner keeps in its static
 * fields.
 */
package me.welravio.nyaml.main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

@SuppressWarnings("unused")
public class EventRegister implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		// The permission test runs first, so players without it never cause a read of console.yml,
		// which is reloaded from disk on every join.
		if(player.hasPermission("nyaml.updater") 
				&& Boolean.parseBoolean(Redirectioner.console.get("updater.enabled").toString())) {
			// Until the asynchronous check reports an update, the flag stays false.
			if(Redirectioner.updateavailable) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', 
						Redirectioner.console.get("updater.available").toString()
								.replace("%p%", Redirectioner.prefix)
								.replace("%v%", Redirectioner.version)));
			} else {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', 
						Redirectioner.console.get("updater.updated").toString()
								.replace("%p%", Redirectioner.prefix)));
			}
		}
	}

}
