// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;

public class VehicleUpdateEvent extends VehicleEvent {
	public VehicleUpdateEvent(Entity vehicle) { super(vehicle); }
}
