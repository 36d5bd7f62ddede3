// Stand-in for the Minecraft server (CraftBukkit 1.8.8): only what FreeForAll calls.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/** A player; everything the player receives is printed with the name in brackets. */
public class CraftPlayer implements Player {
    private final Server server;
    private final String name;
    private final UUID uuid;
    private final EntityPlayer handle = new EntityPlayer(this);
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<PotionEffect> effects = new ArrayList<>();
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private boolean dead;
    private Player killer;
    private Inventory openInventory;
    private Scoreboard scoreboard;

    public CraftPlayer(Server server, String name, Location location) {
        this.server = server;
        this.name = name;
        // Offline mode: the UUID follows from the name, so a name that comes back has the same one.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = location;
        this.scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // The permission string is ignored and the answer is operator status alone; Bukkit
        // resolves each permission node.
        return server.isOp(name);
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean isOnGround() {
        // Always true here; Bukkit reports the player's real state.
        return true;
    }

    @Override
    public void remove() {
    }

    @Override
    public boolean teleport(Location to) {
        // No PlayerTeleportEvent is fired and the move never fails here; in Bukkit a cancelled
        // teleport event makes this return false.
        location = to;
        return true;
    }

    @Override
    public void playSound(Location at, Sound sound, float volume, float pitch) {
        System.out.println("[" + name + "] sound " + sound);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /** AIR when the hand is empty, never null. */
    @Override
    public ItemStack getItemInHand() {
        ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
        return item == null ? new ItemStack(Material.AIR, 0) : item;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    /** An inventory already open is closed first. */
    @Override
    public void openInventory(Inventory inv) {
        closeInventory();
        openInventory = inv;
        System.out.println("[" + name + "] opened \"" + inv.getName() + "\"");
    }

    public void closeInventory() {
        Inventory inv = openInventory;
        if (inv != null) {
            openInventory = null;
            server.getPluginManager().callEvent(new InventoryCloseEvent(this, inv));
        }
    }

    /** A copy, as the server gives it. */
    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects);
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        // An existing effect of the same type is always replaced here; Bukkit's one-argument
        // addPotionEffect keeps the old effect and returns false.
        removePotionEffect(effect.getType());
        return effects.add(effect);
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.removeIf(e -> e.getType() == type);
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        // No range check and no death at 0 here; Bukkit throws IllegalArgumentException outside 0
        // to the maximum health, and 0 kills the player.
        this.health = health;
    }

    @Override
    public Player getKiller() {
        return killer;
    }

    public boolean isDead() {
        return dead;
    }

    @Override
    public boolean performCommand(String command) {
        return server.dispatchCommand(this, command);
    }

    @Override
    public void kickPlayer(String message) {
        // No PlayerKickEvent is fired here, unlike Bukkit.
        System.out.println("[" + name + "] kicked: " + message);
        server.quit(this);
    }

    @Override
    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    /** Unless the event is cancelled the player loses the damage, and a damaging player becomes the killer. */
    public void damage(EntityDamageEvent event, Player by) {
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            System.out.println(name + " damage cancelled");
            return;
        }
        if (by != null) {
            killer = by;
        }
        health = Math.max(0, health - event.getDamage());
        System.out.println(name + " health " + health);
        if (health == 0 && !dead) {
            die();
        }
    }

    private void die() {
        dead = true;
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack[] items : new ItemStack[][] {inventory.getContents(), inventory.getArmorContents()}) {
            for (ItemStack item : items) {
                if (item != null) {
                    drops.add(item);
                }
            }
        }
        PlayerDeathEvent event = new PlayerDeathEvent(this, drops,
                killer == null ? name + " died" : name + " was slain by " + killer.getName());
        server.getPluginManager().callEvent(event);
        if (event.getDeathMessage() != null) {
            server.broadcast(event.getDeathMessage());
        }
        for (ItemStack item : event.getDrops()) {
            System.out.println(name + " dropped " + item);
        }
        inventory.clear();
        inventory.setArmorContents(null);
    }

    /** As the respawn button: the player stands at the respawn location with full health. */
    public void respawn() {
        if (!dead) {
            return;
        }
        PlayerRespawnEvent event = new PlayerRespawnEvent(this, location.getWorld().getSpawnLocation());
        server.getPluginManager().callEvent(event);
        dead = false;
        killer = null;
        health = 20;
        location = event.getRespawnLocation();
        System.out.println(name + " respawned at " + location);
    }

    @Override
    public String toString() {
        return name;
    }
}
