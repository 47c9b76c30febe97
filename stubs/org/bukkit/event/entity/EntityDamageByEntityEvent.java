/* Stand-in for the Bukkit API (no registry serves it): only the members the plugin calls. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event {
	private final Entity damager;

	public EntityDamageByEntityEvent(Entity damager, Entity entity) {
		// The entity argument is dropped; Bukkit keeps it for getEntity.
		this.damager = damager;
	}

	public Entity getDamager() { return damager; }
}
