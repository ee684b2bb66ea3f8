// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.inventory;

/** 36 slots, the one held among them, and the armour slots that the plug-in reads. */
public class PlayerInventory {
	public int held;
	public ItemStack helmet, chestplate, boots;
	private final ItemStack[] slots = new ItemStack[36];

	public ItemStack getItem(int slot) { return slots[slot]; }

	public void setItem(int slot, ItemStack item) { slots[slot] = item; }

	/** Each stack goes to the first empty slot. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int i = 0; i < slots.length; i++) {
				if (slots[i] == null) {
					slots[i] = item;
					break;
				}
			}
		}
	}

	public ItemStack getHelmet() { return helmet; }

	public ItemStack getChestplate() { return chestplate; }

	public ItemStack getBoots() { return boots; }
}
