/*
 * Turns chests placed from a chest item named "trash" into trash cans whose contents get wiped. On
 * placement the block receives a bold red "TRASH CAN" custom name, and that name is later the only
 * mark used to recognize the inventory. Automated item moves into such a chest schedule a clear
 * for the next tick, and closing its inventory clears it at once. A double chest counts when
 * either half carries the name.
 */
package dev.solderio.trashcan;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Material;
import org.bukkit.Nameable;
import org.bukkit.block.Chest;
import org.bukkit.block.DoubleChest;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class TrashCan extends JavaPlugin implements Listener {
    private static final String ACTIVATION_NAME = "trash";
    private static final String TRASH_CAN_NAME = "TRASH CAN";
    private static final Component TRASH_CAN_TITLE = Component.text(TRASH_CAN_NAME, NamedTextColor.RED)
        .decorate(TextDecoration.BOLD);
    private static final PlainTextComponentSerializer PLAIN_TEXT = PlainTextComponentSerializer.plainText();

    @Override
    public void onEnable() {
        // Without registering this instance, none of the handlers below would ever be called.
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler(ignoreCancelled = true)
    public void onBlockPlace(final BlockPlaceEvent event) {
        final ItemStack placedItem = event.getItemInHand();

        if (placedItem.getType() != Material.CHEST || !hasName(placedItem, ACTIVATION_NAME)) {
            return;
        }

        if (event.getBlockPlaced().getState() instanceof Chest chest) {
            chest.customName(TRASH_CAN_TITLE);
            // The name was set on a block-state snapshot, so it must be written back; force is
            // true and physics is off.
            chest.update(true, false);
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void onInventoryMoveItem(final InventoryMoveItemEvent event) {
        final Inventory destination = event.getDestination();

        if (!isTrashInventory(destination)) {
            return;
        }

        // Clear on the next tick, once the moved item has actually arrived.
        getServer().getScheduler().runTask(this, () -> {
            // Rechecking at run time skips the clear if a later listener cancelled the move or the
            // chest lost its name in the meantime.
            if (!event.isCancelled() && isTrashInventory(destination)) {
                destination.clear();
            }
        });
    }

    @EventHandler
    public void onInventoryClose(final InventoryCloseEvent event) {
        final Inventory inventory = event.getInventory();

        if (isTrashInventory(inventory)) {
            inventory.clear();
        }
    }

    private boolean hasName(final ItemStack itemStack, final String name) {
        if (!itemStack.hasItemMeta()) {
            return false;
        }

        final Component itemName = itemStack.getItemMeta().displayName();

        // Colors and styles are dropped before comparing, so an item named " Trash " in any color
        // still matches.
        return itemName != null && plainName(itemName).equalsIgnoreCase(name);
    }

    private boolean isTrashInventory(final Inventory inventory) {
        return inventory.getType() == InventoryType.CHEST && isTrashHolder(inventory.getHolder());
    }

    private boolean isTrashHolder(final InventoryHolder holder) {
        if (holder instanceof Chest chest) {
            return holderHasTrashCanName(chest);
        }

        if (holder instanceof DoubleChest doubleChest) {
            // One named half is enough, so joining a trash can to a plain chest makes the whole
            // double inventory a trash can.
            return holderHasTrashCanName(doubleChest.getLeftSide())
                || holderHasTrashCanName(doubleChest.getRightSide());
        }

        return false;
    }

    private boolean holderHasTrashCanName(final InventoryHolder holder) {
        return holder instanceof Nameable nameable && nameableHasTrashCanName(nameable);
    }

    private boolean nameableHasTrashCanName(final Nameable nameable) {
        final Component customName = nameable.customName();

        return customName != null && plainName(customName).equalsIgnoreCase(TRASH_CAN_NAME);
    }

    private String plainName(final Component component) {
        // The plain serializer discards formatting, so the bold red title becomes "TRASH CAN"
        // before the trim.
        return PLAIN_TEXT.serialize(component).trim();
    }
}
