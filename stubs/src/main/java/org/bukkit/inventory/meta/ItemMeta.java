// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta {
	private String displayName;
	private List<String> lore;

	public ItemMeta copy() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.setLore(lore);
		return copy;
	}

	public String getDisplayName() { return displayName; }

	public void setDisplayName(String name) { displayName = name; }

	public boolean hasLore() { return lore != null; }

	/** A new list on each call, or null when there is no lore. */
	public List<String> getLore() { return lore == null ? null : new ArrayList<String>(lore); }

	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<String>(lore); }
}
