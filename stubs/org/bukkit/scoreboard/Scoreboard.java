/* Stand-in for the Bukkit API (no registry serves it): a board of objectives. */
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {
	private final List<Objective> objectives = new ArrayList<>();

	public Objective registerNewObjective(String name, String criteria, String displayName) {
		// The name is ignored, so a taken name does not throw as it does in Bukkit.
		Objective objective = new Objective(displayName);
		objectives.add(objective);
		return objective;
	}

	public Objective getObjective(DisplaySlot slot) {
		for (Objective o : objectives) {
			if (o.getDisplaySlot() == slot) {
				return o;
			}
		}
		return null;
	}
}
