// Paper API stand-in.
package org.bukkit.block;

import org.bukkit.inventory.InventoryHolder;

/**
 * Has no getInventory, unlike Paper's DoubleChest.
 */
public record DoubleChest(Chest getLeftSide, Chest getRightSide) implements InventoryHolder {}
