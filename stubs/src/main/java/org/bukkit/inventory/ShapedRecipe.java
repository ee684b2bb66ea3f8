// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe {
	private final ItemStack result;
	private String[] shape;
	private final Map<Character, Material> ingredients = new HashMap<Character, Material>();

	public ShapedRecipe(ItemStack result) { this.result = result; }

	public ShapedRecipe shape(String... rows) {
		shape = rows;
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material material) {
		ingredients.put(key, material);
		return this;
	}

	public ItemStack getResult() {
		ItemStack copy = new ItemStack(result.getType(), result.getAmount());
		copy.setItemMeta(result.hasItemMeta() ? result.getItemMeta() : null);
		return copy;
	}

	/** Whether the grid (rows of materials, null for empty) holds the shape anywhere, with nothing else. */
	public boolean matches(Material[][] grid) { return cells(grid).equals(cells(shapeGrid())); }

	private Material[][] shapeGrid() {
		Material[][] grid = new Material[shape.length][];
		for (int r = 0; r < shape.length; r++) {
			grid[r] = new Material[shape[r].length()];
			for (int c = 0; c < grid[r].length; c++) grid[r][c] = ingredients.get(shape[r].charAt(c));
		}
		return grid;
	}

	/** The filled cells, keyed by their place relative to the top-most row and left-most column filled. */
	private static Map<String, Material> cells(Material[][] grid) {
		int top = Integer.MAX_VALUE, left = Integer.MAX_VALUE;
		for (int r = 0; r < grid.length; r++) {
			for (int c = 0; c < grid[r].length; c++) {
				if (grid[r][c] != null) {
					top = Math.min(top, r);
					left = Math.min(left, c);
				}
			}
		}
		Map<String, Material> cells = new HashMap<String, Material>();
		for (int r = 0; r < grid.length; r++) {
			for (int c = 0; c < grid[r].length; c++) {
				if (grid[r][c] != null) cells.put((r - top) + "," + (c - left), grid[r][c]);
			}
		}
		return cells;
	}
}
