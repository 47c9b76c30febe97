/* Stand-in for the Bukkit API (no registry serves it): a player's max health. */
package org.bukkit.attribute;

import org.bukkit.entity.Player;

public class AttributeInstance {
	private final Player owner;
	private double baseValue;

	public AttributeInstance(Player owner, double baseValue) {
		this.owner = owner;
		this.baseValue = baseValue;
	}

	public double getBaseValue() {
		return baseValue;
	}

	/** Health above a lowered maximum drops to it. */
	public void setBaseValue(double value) {
		baseValue = value;
		if (owner.getHealth() > value) {
			owner.setHealth(value);
		}
	}
}
