// Paper server stand-in; its main is the example.
package org.bukkit;

import java.util.*;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.block.Chest;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final List<Listener> listeners = new ArrayList<>();
    private List<Runnable> tasks = new ArrayList<>();

    public Server() throws Exception {
        Properties pluginYml = new Properties();
        pluginYml.load(getClass().getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(pluginYml.getProperty("main")).getConstructor().newInstance();
        plugin.init(this);
        plugin.onEnable();
    }

    public Server getPluginManager() { return this; }
    public Server getScheduler() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    public void runTask(JavaPlugin plugin, Runnable task) { tasks.add(task); }

    public void callEvent(Object event) throws Exception {
        for (var listener : listeners) {
            for (var method : listener.getClass().getMethods()) {
                // Handlers run even for cancelled events, because this stub ignores
                // ignoreCancelled and priority, unlike Paper.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public void tick() {
        List<Runnable> due = tasks;
        tasks = new ArrayList<>();
        due.forEach(Runnable::run);
    }

    // What players and hoppers do.
    public Chest place(Material type, String name) throws Exception {
        Chest chest = new Chest();
        callEvent(new BlockPlaceEvent(new ItemStack(type, new ItemMeta(Component.text(name))), chest));
        return chest;
    }

    public void move(Inventory destination, boolean cancelled) throws Exception {
        callEvent(new InventoryMoveItemEvent(destination, cancelled));
        // The item is added even when the move is cancelled, unlike Paper, where a cancelled move
        // transfers nothing.
        destination.items().add(new ItemStack(Material.STONE, null));
    }

    public int close(Inventory inventory) throws Exception {
        inventory.items().add(new ItemStack(Material.STONE, null));
        callEvent(new InventoryCloseEvent(inventory));
        return inventory.items().size();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for (String name : args) {
            Chest chest = server.place(Material.CHEST, name);
            server.move(chest.getInventory(), false);
            server.tick();
            System.out.println("\"" + name + "\" is named "
                + PlainTextComponentSerializer.plainText().serialize(Objects.requireNonNullElse(chest.customName(), Component.text("nothing")))
                + "; items left after a move: " + chest.getInventory().items().size()
                + ", after a close: " + server.close(chest.getInventory()));
        }
    }
}
