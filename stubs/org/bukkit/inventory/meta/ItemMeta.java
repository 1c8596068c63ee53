// Paper API stand-in.
package org.bukkit.inventory.meta;

import net.kyori.adventure.text.Component;

public record ItemMeta(Component displayName) {}
