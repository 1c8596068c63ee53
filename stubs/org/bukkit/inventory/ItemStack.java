// Paper API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public record ItemStack(Material getType, ItemMeta getItemMeta) {
    /**
     * Any non-null meta counts here, even an empty one, unlike Paper.
     */
    public boolean hasItemMeta() { return getItemMeta != null; }
}
