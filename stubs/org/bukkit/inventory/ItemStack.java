/* Stand-in for the Bukkit API (no registry serves it): an item stack, equal by value. */
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }

	/** A copy of the meta, or a new one of the kind this material takes; null for air. */
	public ItemMeta getItemMeta() {
		if (meta != null) {
			return meta.clone();
		}
		if (type == Material.AIR) {
			return null;
		}
		return type == Material.WRITABLE_BOOK || type == Material.WRITTEN_BOOK ? new BookMeta() : new ItemMeta();
	}

	public boolean setItemMeta(ItemMeta meta) {
		// Always true here; Bukkit returns false when the meta does not fit the material.
		this.meta = meta == null ? null : meta.clone();
		return true;
	}

	/** Same material and meta, whatever the amounts. */
	public boolean isSimilar(ItemStack other) {
		return other != null && type == other.type && Objects.equals(getItemMeta(), other.getItemMeta());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack && isSimilar((ItemStack) o) && amount == ((ItemStack) o).amount;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, getItemMeta());
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.setItemMeta(meta);
		return copy;
	}

	@Override
	public String toString() {
		String name = meta == null ? null : meta.getDisplayName();
		return type + " x" + amount + (name == null ? "" : " \"" + name + "\"");
	}
}
