/* Stand-in for the Bukkit API (no registry serves it): an objective's title and scored lines. */
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {
	private final String displayName;
	private DisplaySlot slot;
	private final Map<String, Score> scores = new LinkedHashMap<>();

	Objective(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() { return displayName; }
	public DisplaySlot getDisplaySlot() { return slot; }
	public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }

	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, e -> new Score());
	}

	/** The entries with a score set, highest first, as a sidebar shows them. */
	public List<String> lines() {
		List<String> lines = new ArrayList<>();
		scores.entrySet().stream().filter(e -> e.getValue().isScoreSet())
				.sorted((a, b) -> b.getValue().getScore() - a.getValue().getScore()).forEach(e -> lines.add(e.getKey()));
		return lines;
	}
}
