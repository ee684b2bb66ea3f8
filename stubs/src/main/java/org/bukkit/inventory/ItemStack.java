// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type) { this(type, 1); }

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() { return type; }

	public int getAmount() { return amount; }

	public void setAmount(int amount) { this.amount = amount; }

	public boolean hasItemMeta() { return meta != null; }

	/** A copy: changes to it count only once it is set back. */
	public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta.copy(); }

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.copy();
		return true;
	}

	@Override
	public String toString() {
		String text = type + " x" + amount;
		if (meta != null && meta.getDisplayName() != null) text += " " + meta.getDisplayName();
		if (meta != null && meta.hasLore()) for (String line : meta.getLore()) text += " | " + line;
		return text;
	}
}
