/* Stand-in for the Bukkit API (no registry serves it): 36 slots (0 is the main hand), off hand, chestplate. */
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] storage = new ItemStack[36];
	private ItemStack offHand;
	private ItemStack chestplate;

	private static ItemStack orAir(ItemStack item) {
		return item == null ? new ItemStack(Material.AIR) : item.clone();
	}

	private static ItemStack orNull(ItemStack item) {
		return item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	/** The stack in that slot, or null when it is empty. */
	public ItemStack getItem(int slot) {
		// Only slots 0 to 35 exist here; Bukkit's player inventory also takes 36 to 40, the armor
		// and off hand.
		return storage[slot] == null ? null : storage[slot].clone();
	}

	public void setItem(int slot, ItemStack item) {
		storage[slot] = orNull(item);
	}

	/** The main hand's stack itself, not a copy: a book edit acts on the stack it began with. */
	public ItemStack getHeldStack() {
		return storage[0];
	}

	public ItemStack getItemInMainHand() { return orAir(storage[0]); }
	public void setItemInMainHand(ItemStack item) { storage[0] = orNull(item); }
	public ItemStack getItemInOffHand() { return orAir(offHand); }
	public void setItemInOffHand(ItemStack item) { offHand = orNull(item); }
	public ItemStack getChestplate() { return chestplate == null ? null : chestplate.clone(); }
	public void setChestplate(ItemStack item) { chestplate = orNull(item); }

	public int firstEmpty() {
		for (int i = 0; i < storage.length; i++) {
			if (storage[i] == null) {
				return i;
			}
		}
		return -1;
	}

	/** Fills similar stacks first, then empty slots; what does not fit is returned. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			// A null item throws NullPointerException here; Bukkit rejects it with
			// IllegalArgumentException.
			int amount = items[i].getAmount();
			int max = items[i].getType().getMaxStackSize();
			for (int s = 0; s < storage.length && amount > 0; s++) {
				if (storage[s] != null && storage[s].isSimilar(items[i]) && storage[s].getAmount() < max) {
					int moved = Math.min(amount, max - storage[s].getAmount());
					storage[s].setAmount(storage[s].getAmount() + moved);
					amount -= moved;
				}
			}
			for (int s = firstEmpty(); s >= 0 && amount > 0; s = firstEmpty()) {
				storage[s] = items[i].clone();
				storage[s].setAmount(Math.min(amount, max));
				amount -= storage[s].getAmount();
			}
			if (amount > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	/** Takes each stack's amount from similar stacks in the 36 slots; what was not there is returned. */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int s = 0; s < storage.length && amount > 0; s++) {
				if (storage[s] != null && storage[s].isSimilar(items[i])) {
					int taken = Math.min(amount, storage[s].getAmount());
					storage[s].setAmount(storage[s].getAmount() - taken);
					amount -= taken;
					if (storage[s].getAmount() == 0) {
						storage[s] = null;
					}
				}
			}
			if (amount > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	/** True when one of the 36 slots holds a stack equal to item, amount included. */
	public boolean contains(ItemStack item) {
		for (ItemStack s : storage) {
			if (s != null && s.equals(item)) {
				return true;
			}
		}
		return false;
	}

	public void clear() {
		java.util.Arrays.fill(storage, null);
		offHand = null;
		chestplate = null;
	}

	/** The filled slots, one a line, for the console's inv. */
	public String describe() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < storage.length; i++) {
			if (storage[i] != null) {
				sb.append("\n  slot ").append(i).append(": ").append(storage[i]);
			}
		}
		if (offHand != null) {
			sb.append("\n  off hand: ").append(offHand);
		}
		if (chestplate != null) {
			sb.append("\n  chestplate: ").append(chestplate);
		}
		return sb.toString();
	}
}
