/*
 * Drives the colour plug-in end to end through Console, which loads it from plugin.yml, and checks
 * what the player hears, reads and sees in the open inventory. Each test starts a fresh Console
 * whose player and console output both go into one byte buffer, and deletes the player's saved
 * colour file first. lines() drains that buffer, so each assertion sees only output since the
 * previous drain. type() feeds one input line and then runs 20 ticks, so scheduled menu filling
 * has finished. Permissions are granted with perm lines, and clicks go in as click lines that
 * reach the plug-in's click handler.
 */
package Commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Console;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.junit.Before;
import org.junit.Test;

import Main.main;
import Main.utils;

/** Runs the plug-in as the server stand-in loads it from plugin.yml; the working directory is target/. */
public class ColorCommandTest {

	/**
	 * The lore line a colour item carries while its permission is missing; locked() looks for it.
	 */
	private static final String LOCKED = "§4!§7 Du hast diese Farbe nicht freigeschaltet.";

	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private Console server;

	@Before
	public void start() throws Exception {
		server = new Console("Steve", new PrintStream(bytes, true, "UTF-8"));
		// Removes a file that an earlier test or run left, so no pick carries over and getColor
		// starts from grey.
		saved().delete();
	}

	private File saved() {
		// The UUID follows from the player name, so every test uses the same file under the
		// working directory.
		return new File("plugins/Chat/" + server.player.getUniqueId() + ".yml");
	}

	/** The lines the player and the console got since the last call. */
	private List<String> lines() throws Exception {
		// Splitting on \R accepts any line break.
		String text = bytes.toString("UTF-8");
		// Resetting here makes the next call return only newer output.
		bytes.reset();
		// "".split would give [""], not an empty list, hence the check.
		return text.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(text.split("\\R"));
	}

	/** A line as the console takes it, followed by its 20 ticks. */
	private void type(String line) {
		server.handle(line);
		// 20 ticks cover the start menu's filling, which the column test shows ending on tick 10.
		server.tick(20);
	}

	private Inventory open() {
		return server.player.getOpenInventory();
	}

	private String name(int slot) {
		// Assumes an open inventory and an item in the slot; otherwise this ends in a
		// NullPointerException.
		return open().getItem(slot).getItemMeta().getDisplayName();
	}

	private boolean locked(int slot) {
		// An item without lore also ends in a NullPointerException, since getLore then gives null.
		return open().getItem(slot).getItemMeta().getLore().contains(LOCKED);
	}

	private void openPlayerColours() throws Exception {
		type("/colors");
		type("click 11");
		// Drains the menu sounds so callers see only the output of their own steps.
		lines();
	}

	@Test
	public void loadingEnablesThePluginWithColorCommandBehindColors() {
		assertSame(server.plugin, main.instance);
		assertTrue(server.plugin.getCommand("colors").getExecutor() instanceof ColorCommand);
		// Only colors is declared, so another name finds no command.
		assertNull(server.plugin.getCommand("farben"));
	}

	@Test
	public void colorsOpensTheStartMenuAtOnceAndFillsOneColumnATickOnTicks2To10() throws Exception {
		// handle without ticks shows the state right after the command, before the scheduler runs.
		server.handle("/colors");
		assertEquals(utils.prefix + "Auswahl", open().getName());
		assertEquals(27, open().getSize());
		assertEquals(Arrays.asList("[sound] CHEST_OPEN"), lines());
		// The first tick places nothing.
		server.tick(1);
		for (int slot = 0; slot < 27; slot++) {
			assertNull(open().getItem(slot));
		}
		// Each later tick fills one column, slots c, c+9 and c+18: column 2 gives 2, 11 and 20,
		// with one level-up sound, while the next column's top slot is still empty.
		for (int column = 0; column < 9; column++) {
			server.tick(1);
			assertEquals(Arrays.asList("[sound] LEVEL_UP"), lines());
			for (int slot = column; slot < 27; slot += 9) {
				assertNotNull(open().getItem(slot));
			}
			if (column < 8) {
				assertNull(open().getItem(column + 1));
			}
		}
		assertEquals(Material.BOOK, open().getItem(11).getType());
		assertEquals("§cChatFarben§8 »§6 Spieler", name(11));
		assertEquals(Material.STICK, open().getItem(13).getType());
		// The second §7 is the current colour from getColor, grey before any pick; the last test
		// shows §5 there.
		assertEquals("§7Aktuelle Farbe§8 »§7 §7Deine Schriftfarbe", name(13));
		assertEquals(Material.BOOK_AND_QUILL, open().getItem(15).getType());
		assertEquals("§cChatFarben§8 »§6 Teammitglieder", name(15));
		for (int slot = 0; slot < 27; slot++) {
			if (slot != 11 && slot != 13 && slot != 15) {
				assertEquals(Material.STAINED_GLASS_PANE, open().getItem(slot).getType());
			}
		}
	}

	@Test
	public void colorsWithAnArgumentOrFromTheConsoleOnlyAnswers() throws Exception {
		// A single line each: a false return would add the server's usage text.
		type("/colors rot");
		assertEquals(Arrays.asList("[chat] " + utils.prefix + "Benutze§8:§a /colors"), lines());
		assertNull(open());
		// Without a slash the console sends it, and console messages carry no [chat] prefix.
		type("colors");
		assertEquals(Arrays.asList(utils.prefix + "Du musst ein Spieler sein!"), lines());
		assertNull(open());
	}

	@Test
	public void startMenuClicksAreCancelledAndOpenTheChosenMenu() throws Exception {
		type("/colors");
		Inventory start = open();
		lines();
		// A slot outside the window makes the clicked inventory null, and the plug-in answers with
		// nothing.
		type("click -999");
		assertEquals(Collections.emptyList(), lines());
		type("click 0");
		assertEquals(Arrays.asList("[sound] WOOD_CLICK"), lines());
		// Console empties the slot of any click left uncancelled, so a pane still present proves
		// the click was cancelled.
		assertNotNull(start.getItem(0));
		assertSame(start, open());
		type("click 11");
		assertEquals(utils.prefix + "Spieler Farben", open().getName());
		assertNotNull(start.getItem(11));
		// Reopening is needed because the click on 11 replaced the start menu.
		type("/colors");
		start = open();
		type("click 15");
		assertEquals(utils.prefix + "Team Farben", open().getName());
		assertNotNull(start.getItem(15));
	}

	@Test
	public void eachPlayerColourIsLockedWithoutItsPermissionAndSavedWithIt() throws Exception {
		// Each row holds the slot, the permission, the stored code and the name suffix.
		String[][] colours = { { "10", "system.lila", "&5", "§5 Lila" }, { "11", "system.grün", "&a", "§a Grün" },
				{ "12", "system.blau", "&b", "§b Hellblau" }, { "13", "system.orange", "&6", "§6 Orange" } };
		for (String[] colour : colours) {
			int slot = Integer.parseInt(colour[0]);
			// Reopened each round, since a successful pick closes the inventory.
			openPlayerColours();
			assertEquals("§cFarbe§8 -" + colour[3], name(slot));
			assertTrue(locked(slot));
			type("click " + slot);
			// Without permission there is a click sound, then a refusal sound, no chat, the menu
			// stays and nothing is saved.
			assertEquals(Arrays.asList("[sound] WOOD_CLICK", "[sound] VILLAGER_NO"), lines());
			assertEquals(utils.prefix + "Spieler Farben", open().getName());
			assertNotNull(open().getItem(slot));
			assertFalse(saved().exists());

			type("perm " + colour[1]);
			openPlayerColours();
			assertFalse(locked(slot));
			type("click " + slot);
			assertEquals(Arrays.asList("[sound] WOOD_CLICK", "[chat] " + utils.prefix + "Du hast die Farbe" + colour[3] + "§7 ausgewählt."), lines());
			assertNull(open());
			assertEquals(colour[2], YamlConfiguration.loadConfiguration(saved()).getString("Chatfarbe", null));
			// The stored &-code comes back with § in its place, e.g. &5 gives §5.
			assertEquals("§" + colour[2].substring(1), ColorCommand.getColor(server.player));
			// Deleting lets the next colour's saved().exists() check start from no file.
			saved().delete();
		}
	}

	@Test
	public void greyNeedsNoPermissionAndZurückLeadsBack() throws Exception {
		openPlayerColours();
		Inventory colours = open();
		type("click 0");
		assertEquals(Arrays.asList("[sound] WOOD_CLICK"), lines());
		assertNotNull(colours.getItem(0));
		// Grey at slot 15 shows no lock without any permission.
		assertFalse(locked(15));
		type("click 17");
		assertEquals(utils.prefix + "Auswahl", open().getName());
		assertNotNull(colours.getItem(17));
		type("click 11");
		type("click 15");
		// contains, because the clicks' sounds are also in the buffer, which was not drained since
		// slot 17.
		assertTrue(lines().contains("[chat] " + utils.prefix + "Du hast die Farbe Grau§8 (§6Standart§8)§7 ausgewählt."));
		assertNull(open());
		assertEquals("&7", YamlConfiguration.loadConfiguration(saved()).getString("Chatfarbe", null));
	}

	@Test
	public void theTeamMenuLocksItsColoursAndSavesThemWithTheirPermission() throws Exception {
		type("/colors");
		type("click 15");
		assertEquals("§cFarbe§8 -§c Rot", name(10));
		assertTrue(locked(10));
		assertEquals("§cFarbe§8 -§4 Dunkelrot", name(11));
		assertTrue(locked(11));
		// Slots 12 and 13 are placeholders named ???.
		assertEquals("§cFarbe§8 -§6§o ???", name(12));
		assertEquals("§cFarbe§8 -§6§o ???", name(13));
		assertEquals("§cZurück", name(17));
		lines();
		type("click 11");
		assertEquals(Arrays.asList("[sound] WOOD_CLICK", "[sound] VILLAGER_NO"), lines());
		assertNotNull(open().getItem(11));
		assertFalse(saved().exists());
		type("click 17");
		assertEquals(utils.prefix + "Auswahl", open().getName());

		// Both team permissions are granted before reopening, then both slots are checked as
		// unlocked.
		type("perm system.rot");
		type("perm system.rot2");
		// The earlier click on 17 left the start menu open, so this opens the team menu.
		type("click 15");
		assertFalse(locked(10));
		assertFalse(locked(11));
		lines();
		type("click 11");
		assertEquals(Arrays.asList("[sound] WOOD_CLICK", "[chat] " + utils.prefix + "Du hast die Farbe§4 Dunkelrot§7 ausgewählt."), lines());
		assertEquals("&4", YamlConfiguration.loadConfiguration(saved()).getString("Chatfarbe", null));
	}

	@Test
	public void getColorIsGreyUntilAPickThatTheStartMenuThenShows() throws Exception {
		assertEquals("§7", ColorCommand.getColor(server.player));
		type("perm system.lila");
		openPlayerColours();
		type("click 10");
		type("/colors");
		// The pick closed the menu; /colors reopens it, and the 20 ticks fill slot 13 with the new
		// colour.
		assertEquals("§5", ColorCommand.getColor(server.player));
		assertEquals("§7Aktuelle Farbe§8 »§7 §5Deine Schriftfarbe", name(13));
	}
}
