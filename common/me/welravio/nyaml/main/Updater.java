package me.welravio.nyaml.main;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.Plugin;

/*
 * Asks the update server for the newest published version of a resource. The address can be
 * changed with the system property nyaml.updater.url; the resource id is appended to it.
 */
public class Updater {
	
	public enum UpdateResult {
		NO_UPDATE,
		UPDATE_AVAILABLE,
		FAIL_SPIGOT
	}
	
	private UpdateResult result;
	private String version;
	
	public Updater(Plugin plugin, int resourceId) {
		try {
			URLConnection connection = new URL(System.getProperty("nyaml.updater.url", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			try (InputStream is = connection.getInputStream()) {
				version = new String(is.readAllBytes(), StandardCharsets.UTF_8).trim();
			}
			result = version.equals(plugin.getDescription().getVersion()) ? UpdateResult.NO_UPDATE : UpdateResult.UPDATE_AVAILABLE;
		} catch (IOException e) {
			// The update server can't be asked.
			result = UpdateResult.FAIL_SPIGOT;
		}
	}
	
	public UpdateResult getResult() {
		return result;
	}
	
	public String getVersion() {
		return version;
	}
}
