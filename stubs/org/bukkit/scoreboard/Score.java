/* Stand-in for the Bukkit API (no registry serves it): only the members the plugin calls. */
package org.bukkit.scoreboard;

public class Score {
	private Integer score;

	public int getScore() { return score == null ? 0 : score; }
	public void setScore(int score) { this.score = score; }
	public boolean isScoreSet() { return score != null; }
}
