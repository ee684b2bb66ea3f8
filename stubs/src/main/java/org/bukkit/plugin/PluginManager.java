// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private static class Handler {
		Plugin plugin;
		Listener listener;
		Method method;
	}

	private final List<Handler> handlers = new ArrayList<Handler>();

	/** Takes the listener's public @EventHandler methods with one event parameter. */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1) {
				Handler h = new Handler();
				h.plugin = plugin;
				h.listener = listener;
				h.method = m;
				handlers.add(h);
			}
		}
		handlers.sort((a, b) -> a.method.getAnnotation(EventHandler.class).priority().compareTo(b.method.getAnnotation(EventHandler.class).priority()));
	}

	public void unregister(Plugin plugin) { handlers.removeIf(h -> h.plugin == plugin); }

	/** Passes the event to each handler of its class, in priority order; a handler's exception is printed. */
	public <E extends Event> E callEvent(E event) {
		for (Handler h : handlers) {
			if (h.method.getParameterTypes()[0] != event.getClass()) continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				Bukkit.getServer().error("passing " + event.getClass().getSimpleName() + " to " + h.method.getName(), e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return event;
	}
}
