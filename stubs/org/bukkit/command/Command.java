package org.bukkit.command;

/** Stand-in (stubs/) for Bukkit's PluginCommand: a command of plugin.yml and the executor set on it. */
public class Command {

	private CommandExecutor executor;

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(final CommandExecutor executor) {
		this.executor = executor;
	}
}
