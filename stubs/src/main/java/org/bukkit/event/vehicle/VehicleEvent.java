// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class VehicleEvent extends Event {
	private final Entity vehicle;

	public VehicleEvent(Entity vehicle) { this.vehicle = vehicle; }

	public Entity getVehicle() { return vehicle; }
}
