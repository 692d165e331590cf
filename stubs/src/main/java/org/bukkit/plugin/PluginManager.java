// Stand-in for the Bukkit 1.8 API of the Minecraft server: hands events to the registered listeners.
package org.bukkit.plugin;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<Listener>();
	private final PrintStream log;

	/** What a handler throws is printed to log. */
	public PluginManager(PrintStream log) {
		this.log = log;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Ignores plugin; Bukkit throws if that plugin is not enabled.
		listeners.add(listener);
	}

	/** Hands the event to each @EventHandler method that takes it; what a handler throws is printed and the others still run. */
	public void callEvent(Object event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException e) {
						log.println("Could not pass " + event.getClass().getSimpleName() + " to " + listener.getClass().getName());
						e.getCause().printStackTrace(log);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
