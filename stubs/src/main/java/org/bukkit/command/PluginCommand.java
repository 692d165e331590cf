// Stand-in for the Bukkit 1.8 API of the Minecraft server: a command that a plug-in's plugin.yml declares.
package org.bukkit.command;

public class PluginCommand extends Command {

	private final String usage;
	private CommandExecutor executor;

	/** usage is sent when the executor returns false. */
	public PluginCommand(String usage) {
		this.usage = usage;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor and sends the usage text when it returns false. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean success = executor.onCommand(sender, this, label, args);
		if (!success && usage != null) {
			// Sent as is; Bukkit replaces <command> with the label.
			sender.sendMessage(usage);
		}
		return success;
	}
}
