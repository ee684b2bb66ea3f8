/*
 * Fills in default integer values for a fixed set of keys in the plugin's config, touching only
 * keys that are missing. Existing values are never overwritten, so calling fuels again leaves a
 * filled config unchanged.
 */
package me.lorralor;

import org.bukkit.plugin.Plugin;

public class ConfigUtil {
	public static void fuels(Plugin p){
		if (p.getConfig().get("coal") == null)
		{
			p.getConfig().set("coal",100);
			// Saving happens inside each branch, so a brand-new config is written to disk once per
			// missing key, thirteen times in all.
			p.saveConfig();
		}
		if (p.getConfig().get("coalb") == null)
		{
			p.getConfig().set("coalb",1000);
			p.saveConfig();
		}
		if (p.getConfig().get("blazpow") == null)
		{
			p.getConfig().set("blazpow",250);
			p.saveConfig();
		}
		if (p.getConfig().get("blazrod") == null)
		{
			p.getConfig().set("blazrod",500);
			p.saveConfig();
		}
		if (p.getConfig().get("fcharge") == null)
		{
			p.getConfig().set("fcharge",500);
			p.saveConfig();
		}
		if (p.getConfig().get("tnt") == null)
		{
			p.getConfig().set("tnt",1000);
			p.saveConfig();
		}
		if (p.getConfig().get("lavab") == null)
		{
			p.getConfig().set("lavab",200);
			p.saveConfig();
		}
		if (p.getConfig().get("redstone") == null)
		{
			p.getConfig().set("redstone",200);
			p.saveConfig();
		}
		if (p.getConfig().get("glowstone") == null)
		{
			p.getConfig().set("glowstone",400);
			p.saveConfig();
		}
		if (p.getConfig().get("redstoneb") == null)
		{
			p.getConfig().set("redstoneb",2000);
			p.saveConfig();
		}
		if (p.getConfig().get("glowstoneb") == null)
		{
			p.getConfig().set("glowstoneb",2000);
			p.saveConfig();
		}
		if (p.getConfig().get("enderp") == null)
		{
			p.getConfig().set("enderp",2000);
			p.saveConfig();
		}
		if (p.getConfig().get("endst") == null)
		{
			p.getConfig().set("endst",100);
			p.saveConfig();
		}
	}
}
