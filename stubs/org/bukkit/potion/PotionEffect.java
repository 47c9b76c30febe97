/* Stand-in for the Bukkit API (no registry serves it): only the members the plugin calls. */
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this(type, duration, amplifier, true);
	}

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) {
		this.type = type;
		// Amplifier and ambient are not kept, unlike in Bukkit.
		this.duration = duration;
	}

	public PotionEffectType getType() { return type; }
	public int getDuration() { return duration; }
}
