// Paper API stand-in.
package org.bukkit.block;

import java.util.ArrayList;
import net.kyori.adventure.text.Component;
import org.bukkit.Nameable;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;

public class Chest implements Block, BlockState, Nameable, InventoryHolder {
    private final Inventory inventory = new Inventory(InventoryType.CHEST, this, new ArrayList<>());
    private Component customName;

    /**
     * Unlike Paper's snapshot, the state is the chest itself, so names apply without update.
     */
    public BlockState getState() { return this; }
    public boolean update(boolean force, boolean applyPhysics) { return true; }
    public Component customName() { return customName; }
    public void customName(Component customName) { this.customName = customName; }
    public Inventory getInventory() { return inventory; }
}
