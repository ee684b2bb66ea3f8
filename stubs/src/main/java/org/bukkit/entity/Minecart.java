// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Minecart extends Entity {
	public double maxSpeed = 0.4;

	public Minecart(Location location) { super(EntityType.MINECART, location); }

	public void setMaxSpeed(double maxSpeed) { this.maxSpeed = maxSpeed; }

	/** Changes nothing on this host, which has no gravity for it to undo. */
	public void setFlyingVelocityMod(Vector flying) {
	}
}
