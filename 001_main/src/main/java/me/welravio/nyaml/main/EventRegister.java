/*
 * Tells joining players with the nyaml.updater permission whether an update exists, only while
 * updater.enabled in console.yml reads true. It uses the static prefix, version and flag that the
 * plugin's asynchronous update check fills in.
 */
package me.welravio.nyaml.main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class EventRegister implements Listener {
	
	@EventHandler
	public void onJoin(PlayerJoinEvent evt) {
		Player joiner = evt.getPlayer();
		
		if (joiner.hasPermission("nyaml.updater") && Boolean.parseBoolean(YAML.get(Redirectioner.consoleYAML, "updater.enabled").toString())) {
			// Until that check finishes, the flag stays false, so early joiners get the up-to-date
			// message.
			if (Redirectioner.updateavailable) {
				joiner.sendMessage(ChatColor.translateAlternateColorCodes('&', YAML.get(Redirectioner.consoleYAML, "updater.available").toString().replace("%p", Redirectioner.prefix).replace("%v", Redirectioner.version)));
			}
			else {
				joiner.sendMessage(ChatColor.translateAlternateColorCodes('&', YAML.get(Redirectioner.consoleYAML, "updater.updated").toString().replace("%p", Redirectioner.prefix)));
			}
		}
	}
}
