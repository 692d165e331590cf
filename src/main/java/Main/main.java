/*
 * On enable, stores the plug-in in a static field and binds one ColorCommand as colors executor
 * and event listener.
 */
package Main;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import Commands.ColorCommand;

public class main extends JavaPlugin {
	
	public static main instance;

	@Override
	public void onEnable() {
		instance = this;
		ColorCommand colorCommand = new ColorCommand();
		getCommand("colors").setExecutor(colorCommand);
		Bukkit.getPluginManager().registerEvents(colorCommand, this);
	}

}
