// Stands in for the Minecraft server, which is not rebuilt here: it loads the plug-in from plugin.yml, keeps one
// player online, reads the lines typed at its console, hands on commands and clicks, and runs the ticks.
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Console {

	private final PrintStream out;
	private final CommandSender sender;
	public final Player player;
	public final JavaPlugin plugin;

	/** Starts a server with the named player online and the plug-in that plugin.yml on the class path names. */
	@SuppressWarnings("unchecked")
	public Console(String playerName, PrintStream out) throws IOException, ReflectiveOperationException {
		this.out = out;
		this.sender = out::println;
		Bukkit.scheduler = new BukkitScheduler();
		Bukkit.pluginManager = new PluginManager(out);
		Bukkit.commands.clear();
		player = new Player(playerName, out);
		Map<String, Object> description;
		try (InputStream in = Console.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
			Bukkit.commands.put(command.getKey().toLowerCase(), new PluginCommand((String) command.getValue().get("usage")));
		}
		// onEnable runs straight after construction; the server calls onLoad first.
		plugin.onEnable();
	}

	/** "/command args" is typed by the player, "command args" at the console; "perm NODE" and "click SLOT" act for the player. */
	public void handle(String line) {
		if (line.startsWith("/")) {
			dispatch(player, line.substring(1));
		} else if (line.startsWith("perm ")) {
			player.addPermission(line.substring(5).trim());
		} else if (line.matches("click -?\\d+")) {
			click(Integer.parseInt(line.substring(6)));
		} else if (!line.trim().isEmpty()) {
			dispatch(sender, line);
		}
	}

	private void dispatch(CommandSender from, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		PluginCommand command = Bukkit.getPluginCommand(words[0]);
		if (command == null) {
			from.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(from, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** A slot outside the open inventory, such as -999, is a click outside the window. */
	private void click(int slot) {
		Inventory open = player.getOpenInventory();
		if (open == null) {
			out.println("No inventory is open.");
			return;
		}
		// Slots past the top inventory count as outside the window; in the game they reach the
		// player's own inventory.
		Inventory clicked = slot >= 0 && slot < open.getSize() ? open : null;
		InventoryClickEvent event = new InventoryClickEvent(player, clicked, slot);
		Bukkit.getPluginManager().callEvent(event);
		// A click that no handler cancels takes the item out of its slot, as the game does.
		if (!event.isCancelled() && clicked != null) {
			clicked.setItem(slot, null);
		}
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			Bukkit.getScheduler().tick();
		}
	}

	/** Prints the title of the inventory the player has open and each filled slot. */
	public void show() {
		Inventory open = player.getOpenInventory();
		if (open == null) {
			return;
		}
		out.println("== " + open.getName());
		for (int slot = 0; slot < open.getSize(); slot++) {
			ItemStack item = open.getItem(slot);
			if (item != null) {
				ItemMeta meta = item.getItemMeta();
				out.println(slot + " " + item.getType() + ":" + item.getDurability() + " \"" + meta.getDisplayName() + "\""
						+ (meta.getLore() == null ? "" : " " + meta.getLore()));
			}
		}
	}

	/** Takes lines from standard input; after each it runs 20 ticks and shows the open inventory. */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		String name = args.length > 0 ? args[0] : "Steve";
		Console server = new Console(name, out);
		out.println(name + " is online. Type /colors [args], colors [args], perm NODE or click SLOT.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.handle(line);
			server.tick(20);
			server.show();
		}
	}
}
