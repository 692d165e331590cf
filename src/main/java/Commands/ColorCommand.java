/*
 * Runs the /colors chat-colour picker for players. The command opens a three-row selection chest,
 * and its two book items lead to a player-colour chest or a team-colour chest. Each chest opens
 * empty and is filled column by column by tasks delayed 2 to 11 server ticks, and each task also
 * plays a sound. The click listener tells the three chests apart only by their titles and tells
 * their items apart only by exact display names, so those strings must match between the builders
 * and the handler. A chosen colour is saved as an ampersand colour code under Chatfarbe in
 * plugins/Chat/<uuid>.yml, and getColor reads it back from disk on each call.
 */
package Commands;

import Main.main;
import Main.utils;

import Manager.ItemManager;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Serves both as the command executor and as an event listener. The click handler only receives
 * events once an instance is also registered with the plugin manager as a listener.
 */
public class ColorCommand implements CommandExecutor, Listener {

    /**
     * Always returns true, so Bukkit never prints the command's usage text; misuse is answered
     * with the class's own messages instead.
     */
    @Override
    public boolean onCommand(CommandSender s, Command command, String label, String[] args) {
        // Only a player can have an inventory opened, so any other sender, such as the console,
        // just gets a message.
        if(!(s instanceof Player)) {
            s.sendMessage(utils.prefix + "Du musst ein Spieler sein!");
        } else {
            Player p = (Player) s;
            // The command takes no arguments. Any argument, e.g. /colors foo, gets the usage hint
            // and no menu.
            if(args.length != 0) {
                p.sendMessage(utils.use + "/colors");
                return true;
            }
            openColorMenü(p);
        }
        return true;
    }

    /**
     * Builds the 27-slot selection chest (three rows of nine, slot = row * 9 + column) and
     * animates it. The chest is opened at once, and nine tasks delayed 2 to 10 ticks each fill one
     * column from top to bottom. For example, the task at delay 6 fills column 4, which is slots
     * 4, 13 and 22. The tasks are not cancelled if the player closes the chest early, so they
     * still fill the inventory and play their sounds.
     */
    private void openColorMenü(Player p) {
        // The title is the only thing the click handler uses to recognise this chest. The null
        // owner means no block or entity holds it.
        Inventory inv = Bukkit.createInventory(null, 27, utils.prefix + "Auswahl");
        // Each Runnable captures inv and p, so every task writes into the same inventory object
        // the player is viewing.
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                // The short argument is the pane's data value, which selects its dye variant. The
                // single-space display name hides the item's default name in the tooltip.
                inv.setItem(0, new ItemManager(Material.STAINED_GLASS_PANE, (short) 9).setDisplayName(" ").build());
                inv.setItem(9, new ItemManager(Material.STAINED_GLASS_PANE, (short) 9).setDisplayName(" ").build());
                inv.setItem(18, new ItemManager(Material.STAINED_GLASS_PANE, (short) 9).setDisplayName(" ").build());
                // Each task plays its own level-up sound, so the player hears one per column as it
                // appears, nine in all.
                p.playSound(p.getLocation(), Sound.LEVEL_UP, 2, 2);
            }
        },2);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                inv.setItem(1, new ItemManager(Material.STAINED_GLASS_PANE, (short) 9).setDisplayName(" ").build());
                inv.setItem(10, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName(" ").build());
                inv.setItem(19, new ItemManager(Material.STAINED_GLASS_PANE, (short) 9).setDisplayName(" ").build());
                p.playSound(p.getLocation(), Sound.LEVEL_UP, 2, 2);
            }
        },3);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                inv.setItem(2, new ItemManager(Material.STAINED_GLASS_PANE, (short) 8).setDisplayName(" ").build());
                // This display name is the exact string the click handler compares against to open
                // the player colour chest.
                inv.setItem(11, new ItemManager(Material.BOOK).setDisplayName("§cChatFarben§8 »§6 Spieler").setLore("", "§8*§7 Klicke um deine", "§7  freigeschalteten Chatfarben zu sehen.").build());
                inv.setItem(20, new ItemManager(Material.STAINED_GLASS_PANE, (short) 8).setDisplayName(" ").build());
                p.playSound(p.getLocation(), Sound.LEVEL_UP, 2, 2);
            }
        },4);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                inv.setItem(3, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName(" ").build());
                inv.setItem(12, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName(" ").build());
                inv.setItem(21, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName(" ").build());
                p.playSound(p.getLocation(), Sound.LEVEL_UP, 2, 2);
            }
        },5);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                inv.setItem(4, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName(" ").build());
                // getColor is called when this task runs, not when the command runs, so the name
                // shows the colour saved at that moment. The translated code sits directly before
                // the text, so the words appear in the player's own chat colour.
                inv.setItem(13, new ItemManager(Material.STICK).setDisplayName("§7Aktuelle Farbe§8 »§7 " + getColor(p) + "Deine Schriftfarbe").build());
                inv.setItem(22, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName(" ").build());
                p.playSound(p.getLocation(), Sound.LEVEL_UP, 2, 2);
            }
        },6);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                inv.setItem(5, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName(" ").build());
                inv.setItem(14, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName(" ").build());
                inv.setItem(23, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName(" ").build());
                p.playSound(p.getLocation(), Sound.LEVEL_UP, 2, 2);
            }
        },7);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                inv.setItem(6, new ItemManager(Material.STAINED_GLASS_PANE, (short) 8).setDisplayName(" ").build());
                // The click handler matches this display name to open the team colour chest.
                inv.setItem(15, new ItemManager(Material.BOOK_AND_QUILL).setDisplayName("§cChatFarben§8 »§6 Teammitglieder").setLore("", "§8*§7 Klicke um die Teamfarben zu sehen.").build());
                inv.setItem(24, new ItemManager(Material.STAINED_GLASS_PANE, (short) 8).setDisplayName(" ").build());
                p.playSound(p.getLocation(), Sound.LEVEL_UP, 2, 2);
            }
        },8);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                inv.setItem(7, new ItemManager(Material.STAINED_GLASS_PANE, (short) 9).setDisplayName(" ").build());
                inv.setItem(16, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName(" ").build());
                inv.setItem(25, new ItemManager(Material.STAINED_GLASS_PANE, (short) 9).setDisplayName(" ").build());
                p.playSound(p.getLocation(), Sound.LEVEL_UP, 2, 2);
            }
        },9);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                inv.setItem(8, new ItemManager(Material.STAINED_GLASS_PANE, (short) 9).setDisplayName(" ").build());
                inv.setItem(17, new ItemManager(Material.STAINED_GLASS_PANE, (short) 9).setDisplayName(" ").build());
                inv.setItem(26, new ItemManager(Material.STAINED_GLASS_PANE, (short) 9).setDisplayName(" ").build());
                p.playSound(p.getLocation(), Sound.LEVEL_UP, 2, 2);
            }
        },10);
        // The chest opens before any task runs, so the player first sees an empty chest that fills
        // over the next ten ticks.
        p.openInventory(inv);
        // The chest sound plays immediately, two ticks before the first column appears.
        p.playSound(p.getLocation(), Sound.CHEST_OPEN, 2,2);
    }

    /**
     * Builds the player colour chest with the same column animation, from delay 2 to 11, using orb
     * pickup sounds. Each colour stick comes in two forms: with the permission it carries only the
     * click hint, and without it it gets an extra lore line saying the colour is locked. The
     * permission is read when that column's task runs, and the click handler checks it again when
     * the stick is clicked.
     */
    private void getNormalColors(Player p) {
        Inventory colors = Bukkit.createInventory(null, 27, utils.prefix + "Spieler Farben");
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                // Panes here get an empty display name, unlike the single space used in the
                // selection chest.
                colors.setItem(0, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                colors.setItem(9, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                colors.setItem(18, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
            }
        },2);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                colors.setItem(1, new ItemManager(Material.STAINED_GLASS_PANE, (short) 2).setDisplayName("").build());
                // The node checked here must be the same one the click handler checks for this
                // display name; otherwise the lore and the actual lock disagree.
                if(p.hasPermission("system.lila")) {
                    colors.setItem(10, new ItemManager(Material.STICK).setDisplayName("§cFarbe§8 -§5 Lila").setLore("", "§8┃§7 Klicke, um die§5 Farbe§7 im Chat", "§7 anzeigen zu lassen.").build());
                } else {
                    colors.setItem(10, new ItemManager(Material.STICK).setDisplayName("§cFarbe§8 -§5 Lila").setLore("", "§8┃§7 Klicke, um die§5 Farbe§7 im Chat", "§7 anzeigen zu lassen.", "", "§4!§7 Du hast diese Farbe nicht freigeschaltet.").build());
                }
                colors.setItem(19, new ItemManager(Material.STAINED_GLASS_PANE, (short) 2).setDisplayName("").build());
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
            }
        },3);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                colors.setItem(2, new ItemManager(Material.STAINED_GLASS_PANE, (short) 5).setDisplayName("").build());
                if(p.hasPermission("system.grün")) {
                    colors.setItem(11, new ItemManager(Material.STICK).setDisplayName("§cFarbe§8 -§a Grün").setLore("", "§8┃§7 Klicke, um die§a Farbe§7 im Chat", "§7 anzeigen zu lassen.").build());
                } else {
                    colors.setItem(11, new ItemManager(Material.STICK).setDisplayName("§cFarbe§8 -§a Grün").setLore("", "§8┃§7 Klicke, um die§a Farbe§7 im Chat", "§7 anzeigen zu lassen.", "", "§4!§7 Du hast diese Farbe nicht freigeschaltet.").build());
                }
                colors.setItem(20, new ItemManager(Material.STAINED_GLASS_PANE, (short) 5).setDisplayName("").build());
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
            }
        },4);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                colors.setItem(3, new ItemManager(Material.STAINED_GLASS_PANE, (short) 3).setDisplayName("").build());
                if(p.hasPermission("system.blau")) {
                    colors.setItem(12, new ItemManager(Material.STICK).setDisplayName("§cFarbe§8 -§b Hellblau").setLore("", "§8┃§7 Klicke, um die§b Farbe§7 im Chat", "§7 anzeigen zu lassen.").build());
                } else {
                    colors.setItem(12, new ItemManager(Material.STICK).setDisplayName("§cFarbe§8 -§b Hellblau").setLore("", "§8┃§7 Klicke, um die§b Farbe§7 im Chat", "§7 anzeigen zu lassen.", "", "§4!§7 Du hast diese Farbe nicht freigeschaltet.").build());
                }
                colors.setItem(21, new ItemManager(Material.STAINED_GLASS_PANE, (short) 3).setDisplayName("").build());
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
            }
        },5);
        // This task writes slots 3, 12 and 21 again, one tick after the task above. The column 3
        // panes are replaced by another variant, the same Hellblau stick is placed again, and two
        // sounds play. Column 4 is filled later, at delay 7.
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                colors.setItem(3, new ItemManager(Material.STAINED_GLASS_PANE, (short) 9).setDisplayName("").build());
                if(p.hasPermission("system.blau")) {
                    colors.setItem(12, new ItemManager(Material.STICK).setDisplayName("§cFarbe§8 -§b Hellblau").setLore("", "§8┃§7 Klicke, um die§b Farbe§7 im Chat", "§7 anzeigen zu lassen.").build());
                } else {
                    colors.setItem(12, new ItemManager(Material.STICK).setDisplayName("§cFarbe§8 -§b Hellblau").setLore("", "§8┃§7 Klicke, um die§b Farbe§7 im Chat", "§7 anzeigen zu lassen.", "", "§4!§7 Du hast diese Farbe nicht freigeschaltet.").build());
                }
                colors.setItem(21, new ItemManager(Material.STAINED_GLASS_PANE, (short) 9).setDisplayName("").build());
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
            }
        },6);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                colors.setItem(4, new ItemManager(Material.STAINED_GLASS_PANE, (short) 1).setDisplayName("").build());
                if(p.hasPermission("system.orange")) {
                    colors.setItem(13, new ItemManager(Material.STICK).setDisplayName("§cFarbe§8 -§6 Orange").setLore("", "§8┃§7 Klicke, um die§6 Farbe§7 im Chat", "§7 anzeigen zu lassen.").build());
                } else {
                    colors.setItem(13, new ItemManager(Material.STICK).setDisplayName("§cFarbe§8 -§6 Orange").setLore("", "§8┃§7 Klicke, um die§6 Farbe§7 im Chat", "§7 anzeigen zu lassen.", "", "§4!§7 Du hast diese Farbe nicht freigeschaltet.").build());
                }
                colors.setItem(22, new ItemManager(Material.STAINED_GLASS_PANE, (short) 1).setDisplayName("").build());
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
            }
        },7);
        // Column 5 gets plain panes at delay 8 and column 7 at delay 9, but column 6, with the
        // grey stick, only at delay 10. So the right-hand columns do not appear in strict
        // left-to-right order.
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                colors.setItem(5, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                colors.setItem(14, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                colors.setItem(23, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
            }
        },8);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                colors.setItem(7, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                colors.setItem(16, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                colors.setItem(25, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
            }
        },9);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                colors.setItem(6, new ItemManager(Material.STAINED_GLASS_PANE, (short) 15).setDisplayName("").build());
                // The grey stick has no permission variant, and the handler lets any player pick
                // it, which resets the saved code to &7.
                colors.setItem(15, new ItemManager(Material.STICK).setDisplayName("§cFarbe§8 -§7 Grau§8 (§7Standart§8)").setLore("", "§8┃§7 Klicke, um die§8 Farbe§7 im Chat", "§7 anzeigen zu lassen.").build());
                colors.setItem(24, new ItemManager(Material.STAINED_GLASS_PANE, (short) 15).setDisplayName("").build());
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
            }
        },10);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                colors.setItem(8, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                // The handler matches Zurück in slot 17 by name and reopens the selection chest.
                colors.setItem(17, new ItemManager(Material.REDSTONE).setDisplayName("§cZurück").build());
                colors.setItem(26, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
            }
        },11);
        // Like the selection chest, this one opens empty and fills over the following 11 ticks.
        // Opening it replaces whichever chest the player was viewing.
        p.openInventory(colors);
    }

    /**
     * Builds the team color menu in the same column pattern. The click listener handles it with the
     * player color menu, so Zurück and Grau work here as well.
     */
    private void getTeamColors(Player p) {
        // No task is scheduled at delay 8 here, so after column 5 at delay 7 the next column, 6,
        // appears two ticks later, and column 8 follows at delay 11.
        Inventory color = Bukkit.createInventory(null, 27, utils.prefix + "Team Farben");
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                color.setItem(0, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                color.setItem(9, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                color.setItem(18, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
            }
        },2);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                color.setItem(1, new ItemManager(Material.STAINED_GLASS_PANE, (short) 6).setDisplayName("").build());
                if(p.hasPermission("system.rot")) {
                    color.setItem(10, new ItemManager(Material.STICK).setDisplayName("§cFarbe§8 -§c Rot").setLore("", "§8┃§7 Klicke, um die§c Farbe§7 im Chat", "§7 anzeigen zu lassen.").build());
                } else {
                    color.setItem(10, new ItemManager(Material.STICK).setDisplayName("§cFarbe§8 -§c Rot").setLore("", "§8┃§7 Klicke, um die§c Farbe§7 im Chat", "§7 anzeigen zu lassen.", "", "§4!§7 Du hast diese Farbe nicht freigeschaltet.").build());
                }
                color.setItem(19, new ItemManager(Material.STAINED_GLASS_PANE, (short) 6).setDisplayName("").build());
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
            }
        },3);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                color.setItem(2, new ItemManager(Material.STAINED_GLASS_PANE, (short) 14).setDisplayName("").build());
                if(p.hasPermission("system.rot2")) {
                    color.setItem(11, new ItemManager(Material.STICK).setDisplayName("§cFarbe§8 -§4 Dunkelrot").setLore("", "§8┃§7 Klicke, um die§4 Farbe§7 im Chat", "§7 anzeigen zu lassen.").build());
                } else {
                    color.setItem(11, new ItemManager(Material.STICK).setDisplayName("§cFarbe§8 -§4 Dunkelrot").setLore("", "§8┃§7 Klicke, um die§4 Farbe§7 im Chat", "§7 anzeigen zu lassen.", "", "§4!§7 Du hast diese Farbe nicht freigeschaltet.").build());
                }
                color.setItem(20, new ItemManager(Material.STAINED_GLASS_PANE, (short) 14).setDisplayName("").build());
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
            }
        },4);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                color.setItem(3, new ItemManager(Material.STAINED_GLASS_PANE, (short) 0).setDisplayName("").build());
                // The ??? sticks in columns 3 and 4 match no name in the handler, so clicking them
                // only plays the click sound and the click stays cancelled.
                color.setItem(12, new ItemManager(Material.STICK).setDisplayName("§cFarbe§8 -§6§o ???").setLore("", "§8┃§7§o Weitere Farben werden bald Verfügbar sein.").build());
                color.setItem(21, new ItemManager(Material.STAINED_GLASS_PANE, (short) 0).setDisplayName("").build());
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
            }
        },5);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                color.setItem(4, new ItemManager(Material.STAINED_GLASS_PANE, (short) 0).setDisplayName("").build());
                color.setItem(13, new ItemManager(Material.STICK).setDisplayName("§cFarbe§8 -§6§o ???").setLore("", "§8┃§7§o Weitere Farben werden bald Verfügbar sein.").build());
                color.setItem(22, new ItemManager(Material.STAINED_GLASS_PANE, (short) 0).setDisplayName("").build());
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
            }
        },6);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                color.setItem(5, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                color.setItem(14, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                color.setItem(23, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
            }
        },7);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                color.setItem(6, new ItemManager(Material.STAINED_GLASS_PANE, (short) 15).setDisplayName("").build());
                color.setItem(15, new ItemManager(Material.STICK).setDisplayName("§cFarbe§8 -§7 Grau§8 (§7Standart§8)").setLore("", "§8┃§7 Klicke, um die§8 Farbe§7 im Chat", "§7 anzeigen zu lassen.").build());
                color.setItem(24, new ItemManager(Material.STAINED_GLASS_PANE, (short) 15).setDisplayName("").build());
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
            }
        },9);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                color.setItem(7, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                color.setItem(16, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                color.setItem(25, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
            }
        },10);
        Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {
            @Override
            public void run() {
                color.setItem(8, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                color.setItem(17, new ItemManager(Material.REDSTONE).setDisplayName("§cZurück").build());
                color.setItem(26, new ItemManager(Material.STAINED_GLASS_PANE, (short) 7).setDisplayName("").build());
                p.playSound(p.getLocation(), Sound.ORB_PICKUP, 2,2);
            }
        },11);
        p.openInventory(color);
    }

    /**
     * Reads the player's saved colour code from disk on every call, with no caching. It returns
     * the code with the ampersand turned into the section-sign form the client renders; e.g. a
     * stored &5 becomes §5. The result is a colour code with no text of its own, so callers put it
     * in front of the text to colour.
     */
    public static String getColor(Player p) {
        // The path is relative to the server's working directory and named by UUID, so the choice
        // survives name changes.
        File f = new File("plugins/Chat/" + p.getUniqueId() + ".yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
        // Players without a saved color get the default grey
        return ChatColor.translateAlternateColorCodes('&', cfg.getString("Chatfarbe", "&7"));
    }

    /**
     * Receives every inventory click on the server but acts only when the clicked inventory's
     * title is one of the three menu titles. The first branch handles the selection chest, and the
     * second handles the two colour chests together.
     */
    @EventHandler
    public void on(InventoryClickEvent e) {
        // getWhoClicked returns a HumanEntity, and the cast to Player gives access to the sounds,
        // messages and permissions used below.
        Player p = (Player) e.getWhoClicked();
        // Clicks outside the inventory window have no clicked inventory
        if(e.getClickedInventory() == null) {
            return;
        }
        // This is the same file getColor reads, built with the two-argument File constructor. It
        // is loaded on every click in any inventory, before the title checks, but written only
        // when a colour is picked.
        File file = new File("plugins/Chat/", p.getUniqueId() + ".yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        // The match is case-insensitive on the full title including the prefix, so any inventory
        // with this title is treated as the menu.
        if(e.getClickedInventory().getName().equalsIgnoreCase(utils.prefix + "Auswahl")) {
            // Cancelling stops the item from being taken or moved. It happens before the
            // empty-slot check, so clicks on empty slots move nothing either.
            e.setCancelled(true);
            p.playSound(p.getLocation(), Sound.WOOD_CLICK, 2, 2);
            // A slot the delayed tasks have not filled yet holds no item meta to compare.
            if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()) {
                return;
            }
            // The two checks are separate ifs, but the names differ, so at most one opens a new
            // chest, which replaces this one.
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cChatFarben§8 »§6 Spieler")) {
                getNormalColors(p);
            }
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cChatFarben§8 »§6 Teammitglieder")) {
                getTeamColors(p);
            }
        } else if((e.getClickedInventory().getName().equalsIgnoreCase(utils.prefix + "Spieler Farben") || e.getClickedInventory().getName().equalsIgnoreCase(utils.prefix + "Team Farben")) && e.getRawSlot() == e.getSlot()) {
            e.setCancelled(true);
            p.playSound(p.getLocation(), Sound.WOOD_CLICK, 2, 2);
            if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()) {
                return;
            }
            // Going back rebuilds the selection chest from scratch, so its animation and
            // current-colour stick run again.
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cZurück")) {
                openColorMenü(p);
            }
            // Each colour follows one pattern. Without the node, a refusal sound plays and the
            // chest stays open; with it, the chest closes, a confirmation is sent, and the code is
            // stored under Chatfarbe and saved. For example, Lila stores &5, which getColor later
            // returns as §5.
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cFarbe§8 -§5 Lila")) {
                if(!(p.hasPermission("system.lila"))) {
                    p.playSound(p.getLocation(), Sound.VILLAGER_NO, 2,2);
                } else {
                    p.closeInventory();
                    p.sendMessage(utils.prefix + "Du hast die Farbe§5 Lila§7 ausgewählt.");
                    // set replaces any earlier value under the key, so the file holds one colour
                    // at a time.
                    cfg.set("Chatfarbe", "&5");
                    try {
                        // Saving writes the whole configuration to the file that getColor reads. A
                        // failure is only printed to the console.
                        cfg.save(file);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    try {
                        // Reads the file just written back into cfg. Either failure is only
                        // printed.
                        cfg.load(file);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    } catch (InvalidConfigurationException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // Grün is guarded by system.grün, spelled with the umlaut, the same string checked
            // when its stick is built.
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cFarbe§8 -§a Grün")) {
                if (!(p.hasPermission("system.grün"))) {
                    p.playSound(p.getLocation(), Sound.VILLAGER_NO, 2, 2);
                } else {
                    p.closeInventory();
                    p.sendMessage(utils.prefix + "Du hast die Farbe§a Grün§7 ausgewählt.");
                    cfg.set("Chatfarbe", "&a");
                    try {
                        cfg.save(file);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    try {
                        cfg.load(file);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    } catch (InvalidConfigurationException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // Hellblau is guarded by system.blau and stored as &b.
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cFarbe§8 -§b Hellblau")) {
                if (!(p.hasPermission("system.blau"))) {
                    p.playSound(p.getLocation(), Sound.VILLAGER_NO, 2, 2);
                } else {
                    p.closeInventory();
                    p.sendMessage(utils.prefix + "Du hast die Farbe§b Hellblau§7 ausgewählt.");
                    cfg.set("Chatfarbe", "&b");
                    try {
                        cfg.save(file);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    try {
                        cfg.load(file);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    } catch (InvalidConfigurationException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // Orange is guarded by system.orange and stored as &6.
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cFarbe§8 -§6 Orange")) {
                if (!(p.hasPermission("system.orange"))) {
                    p.playSound(p.getLocation(), Sound.VILLAGER_NO, 2, 2);
                } else {
                    p.closeInventory();
                    p.sendMessage(utils.prefix + "Du hast die Farbe§6 Orange§7 ausgewählt.");
                    cfg.set("Chatfarbe", "&6");
                    try {
                        cfg.save(file);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    try {
                        cfg.load(file);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    } catch (InvalidConfigurationException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // Rot is guarded by system.rot and stored as &c.
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cFarbe§8 -§c Rot")) {
                if (!(p.hasPermission("system.rot"))) {
                    p.playSound(p.getLocation(), Sound.VILLAGER_NO, 2, 2);
                } else {
                    p.closeInventory();
                    p.sendMessage(utils.prefix + "Du hast die Farbe§c Rot§7 ausgewählt.");
                    cfg.set("Chatfarbe", "&c");
                    try {
                        cfg.save(file);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    try {
                        cfg.load(file);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    } catch (InvalidConfigurationException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // Dunkelrot is guarded by system.rot2 and stored as &4.
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cFarbe§8 -§4 Dunkelrot")) {
                if (!(p.hasPermission("system.rot2"))) {
                    p.playSound(p.getLocation(), Sound.VILLAGER_NO, 2, 2);
                } else {
                    p.closeInventory();
                    p.sendMessage(utils.prefix + "Du hast die Farbe§4 Dunkelrot§7 ausgewählt.");
                    cfg.set("Chatfarbe", "&4");
                    try {
                        cfg.save(file);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    try {
                        cfg.load(file);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    } catch (InvalidConfigurationException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // The grey default has no permission check, so every player can return to &7 from
            // either colour chest.
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cFarbe§8 -§7 Grau§8 (§7Standart§8)")) {
                p.closeInventory();
                p.sendMessage(utils.prefix + "Du hast die Farbe Grau§8 (§6Standart§8)§7 ausgewählt.");
                cfg.set("Chatfarbe", "&7");
                try {
                    cfg.save(file);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                try {
                    cfg.load(file);
                } catch (IOException ex) {
                    ex.printStackTrace();
                } catch (InvalidConfigurationException ex) {
                    ex.printStackTrace();
                }
            }
            // Every click that reaches this branch ends cancelled, whichever item it hit.
            e.setCancelled(true);
        }
    }
}
