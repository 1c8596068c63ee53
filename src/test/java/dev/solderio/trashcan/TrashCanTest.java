/*
 * Loads the plugin named in plugin.yml through the stub Server, then checks that chests placed
 * with the name trash become trash cans, that hopper moves into them are wiped one tick later, and
 * that closing one, alone or as half of a double chest, empties it.
 */
package dev.solderio.trashcan;

import static org.junit.Assert.*;

import java.util.ArrayList;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.junit.Test;

public class TrashCanTest {
    private final Server server = new Server();

    public TrashCanTest() throws Exception {}

    @Test
    public void placingAChestNamedTrashMakesATrashCan() throws Exception {
        // Name matching ignores case and surrounding spaces, while a longer name or a non-chest
        // block gets no name.
        assertEquals(Component.text("TRASH CAN", NamedTextColor.RED).decorate(TextDecoration.BOLD),
            server.place(Material.CHEST, " TrAsH ").customName());
        assertNull(server.place(Material.CHEST, "trash bin").customName());
        assertNull(server.place(Material.STONE, "trash").customName());
    }

    @Test
    public void hopperMoveIntoATrashCanIsDeletedOnTheNextTick() throws Exception {
        final Inventory trash = server.place(Material.CHEST, "trash").getInventory();
        final Inventory plain = server.place(Material.CHEST, "box").getInventory();
        server.move(trash, true);
        server.move(plain, false);
        server.tick();
        server.move(trash, false);
        // Both items are still here: the tick before this found nothing to clear, so the cancelled
        // move queued no clear, and this move's clear has not run yet.
        assertEquals(2, trash.items().size());
        server.tick();
        assertEquals(0, trash.items().size());
        assertEquals(1, plain.items().size());
    }

    @Test
    public void closingATrashCanEmptiesIt() throws Exception {
        final Chest plain = server.place(Material.CHEST, "box");
        final Chest trash = server.place(Material.CHEST, "trash");
        assertEquals(0, server.close(trash.getInventory()));
        // A double chest with the trash can on one side is emptied too.
        assertEquals(0, server.close(new Inventory(InventoryType.CHEST, new DoubleChest(plain, trash), new ArrayList<>())));
        assertEquals(1, server.close(plain.getInventory()));
    }
}
