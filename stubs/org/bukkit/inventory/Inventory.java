// Paper API stand-in.
package org.bukkit.inventory;

import java.util.List;
import org.bukkit.event.inventory.InventoryType;

/**
 * Paper has no items(); its contents come from getContents.
 */
public record Inventory(InventoryType getType, InventoryHolder getHolder, List<ItemStack> items) {
    public void clear() { items.clear(); }
}
