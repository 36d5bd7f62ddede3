// Stand-in for the Minecraft server (Bukkit 1.8.8 API): only what FreeForAll calls.
package org.bukkit.entity;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Declares itself what the real Player inherits from parent interfaces, such as getHealth,
 * getKiller and getInventory.
 */
public interface Player extends Entity, CommandSender, ProjectileSource {
    UUID getUniqueId();

    String getDisplayName();

    World getWorld();

    boolean teleport(Location location);

    void playSound(Location location, Sound sound, float volume, float pitch);

    PlayerInventory getInventory();

    ItemStack getItemInHand();

    void openInventory(Inventory inventory);

    Collection<PotionEffect> getActivePotionEffects();

    boolean addPotionEffect(PotionEffect effect);

    void removePotionEffect(PotionEffectType type);

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    double getHealth();

    void setHealth(double health);

    Player getKiller();

    boolean performCommand(String command);

    void kickPlayer(String message);

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);
}
