/* Stand-in for the Bukkit API (no registry serves it): a book's title, author and pages. */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BookMeta extends ItemMeta {
	private String title;
	private String author;
	private List<String> pages = new ArrayList<>();

	public void setTitle(String title) { this.title = title; }
	public void setAuthor(String author) { this.author = author; }
	public void setPages(List<String> pages) { this.pages = new ArrayList<>(pages); }

	/** Pages count from 1. */
	public String getPage(int page) {
		return pages.get(page - 1);
	}

	/**
	 * This pads with empty pages up to the given page, whereas Bukkit rejects a page past the
	 * last.
	 */
	public void setPage(int page, String data) {
		while (pages.size() < page) {
			pages.add("");
		}
		pages.set(page - 1, data);
	}

	@Override
	public BookMeta clone() {
		BookMeta copy = (BookMeta) super.clone();
		copy.pages = new ArrayList<>(pages);
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && Objects.equals(title, ((BookMeta) o).title)
				&& Objects.equals(author, ((BookMeta) o).author) && pages.equals(((BookMeta) o).pages);
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), title, author, pages);
	}
}
