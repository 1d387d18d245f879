/*
 * Covers the story side: first-time mode popups, world and level selection, loading of level
 * objects from a binary object table, and the stored progress, achievement and configuration
 * records, including truncated ones. Navigation tests drive screens through GameHost. Data tests
 * build streams or records by hand and call the loaders directly while holding the Display class
 * lock, then reset what they changed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StoryTest {

	@Test
	public void eachModeShowsItsPopupOnlyTheFirstTime() {
		GameHost.mainMenu();
		// With both popups pending, the first choice of each mode shows its popup and clears its
		// flag. A later choice goes straight to that mode's world select.
		SaveData.storyPopupPending = true;
		SaveData.survivalPopupPending = true;
		GameHost.choose(0);
		GameModeMenu modes = GameHost.waitForScreen(GameModeMenu.class);
		GameHost.choose(0);
		GameHost.waitForScreen(GameModePopup.class);
		assertFalse(SaveData.storyPopupPending);
		GameHost.key(Display.leftSoftKey);
		assertSame(modes, GameHost.waitForScreen(WorldSelectScreen2.class).getParent());
		GameHost.key(Display.rightSoftKey);
		GameHost.waitForScreen(GameModeMenu.class);
		GameHost.choose(0);
		GameHost.waitForScreen(WorldSelectScreen2.class);
		GameHost.key(Display.rightSoftKey);
		GameHost.waitForScreen(GameModeMenu.class);
		GameHost.choose(1);
		GameHost.waitForScreen(GameModePopup.class);
		// Backing out of the survival popup still clears its flag.
		GameHost.key(Display.rightSoftKey);
		GameHost.waitForScreen(GameModeMenu.class);
		GameHost.choose(1);
		GameHost.waitForScreen(WorldSelectScreen.class);
		synchronized (Display.class) {
			// Setting both flags and then loading shows that the cleared flags were saved.
			SaveData.storyPopupPending = true;
			SaveData.survivalPopupPending = true;
			SaveData.load();
			assertFalse(SaveData.storyPopupPending);
			assertFalse(SaveData.survivalPopupPending);
		}
	}

	@Test
	public void worldsCycleAndOnlyAnOpenWorldLeadsToItsLevels() {
		GameHost.mainMenu();
		// With the popup off, entry 0 and then entry 0 again lead straight to the world select.
		SaveData.storyPopupPending = false;
		GameHost.choose(0);
		GameHost.choose(0);
		WorldSelectScreen2 worlds = GameHost.waitForScreen(WorldSelectScreen2.class);
		assertNotNull(worlds.findWidget(Screen.LEFT_BUTTON_ID));
		// World 0 has the left button. World 1 lacks it, shows a price starting with $1000 on its
		// first line, and ignores 53.
		GameHost.key(54);
		assertEquals(1, GameHost.field(worlds, "worldIndex"));
		assertNull(worlds.findWidget(Screen.LEFT_BUTTON_ID));
		TextScroller price = (TextScroller) GameHost.field(worlds, "textScroller");
		String line = (String) ((java.util.Vector) GameHost.field(price, "lines")).elementAt(0);
		assertTrue(line.startsWith(Display.font.remapString("$1000")));
		GameHost.key(53);
		assertSame(worlds, Screen.getCurrent());
		// Four presses of 54 take world 1 back to 0, so five worlds cycle.
		for (int i = 0; i < 4; ++i) {
			GameHost.key(54);
		}
		assertEquals(0, GameHost.field(worlds, "worldIndex"));
		// 53 on world 0 opens its level select and sets gameMode 1 and world 0.
		GameHost.key(53);
		assertSame(worlds, GameHost.waitForScreen(LevelSelectScreen.class).getParent());
		assertEquals(1, GameState.gameMode);
		assertEquals(0, GameState.world);
	}

	@Test
	public void anOpenLevelShowsItsGoalsAndStartsThroughTheModeHelpOnceAndTheLoadingScreen() {
		GameHost.mainMenu();
		LevelSelectScreen levels;
		synchronized (Display.class) {
			GameState.world = 0;
			levels = new LevelSelectScreen(0);
			Screen.setCurrent(levels);
			assertEquals(Display.font.remapString("> 500 ") + Display.texts.get(0, "TID_MODE_UNIT_0"), GameHost.field(levels, "scoreLine1"));
			assertEquals(Display.font.remapString("> 1500 ") + Display.texts.get(0, "TID_MODE_UNIT_0"), GameHost.field(levels, "scoreLine3"));
			assertNotNull(levels.findWidget(Screen.LEFT_BUTTON_ID));
		}
		// After 54, level 1 has no left button and 53 leaves the screen as it is. Then 52 returns
		// to level 0, and 53 opens the mode help.
		GameHost.key(54);
		assertNull(levels.findWidget(Screen.LEFT_BUTTON_ID));
		GameHost.key(53);
		assertSame(levels, Screen.getCurrent());
		GameHost.key(52);
		GameHost.key(53);
		HelpModesScreen help = GameHost.waitForScreen(HelpModesScreen.class);
		assertEquals(0, GameState.level);
		assertEquals(0, GameState.goalType);
		// Showing the help clears showHelpMode0, so the next 53 skips it and goes through the
		// loading InfoScreen into play.
		assertFalse(SaveData.showHelpMode0);
		GameHost.key(Display.rightSoftKey);
		GameHost.waitForScreen(LevelSelectScreen.class);
		GameHost.key(53);
		assertSame(levels, GameHost.waitForScreen(InfoScreen.class).getParent());
		GameHost.waitForScreen(StarGoalBar.class);
		assertEquals(4, Display.state);
		assertTrue(GameState.playing);
		// The loaded level has one item in layer 0, and two objects in the first list of layer 1.
		assertEquals(1, GameHost.field(Display.getLayer(0), "count"));
		ObjectList[] lamps = (ObjectList[]) GameHost.field(Display.getLayer(1), "items");
		assertEquals(2, ((java.util.Vector) GameHost.field(lamps[0], "objects")).size());
	}

	/**
	 * Writes a name as an int length followed by its bytes, the layout loadObjects reads back.
	 */
	private static void writeName(DataOutputStream out, String name) throws Exception {
		out.writeInt(name.length());
		out.writeBytes(name);
	}

	@Test
	public void levelObjectsTakeTheirDefinitionFromTheObjectTable() throws Exception {
		GameHost.boot();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// A table with one entry: its image name, an empty second name, then the fields in the
		// order listed below.
		out.writeInt(1);
		writeName(out, "lamp_0.png");
		writeName(out, "");
		// frames, type, random start, width, stop time, columns, height, rows, stop frame,
		// scroll speed, loops, frame time, gap frames
		out.writeInt(4);
		out.writeInt(1);
		out.writeByte(0);
		out.writeInt(40);
		out.writeInt(60);
		out.writeInt(2);
		out.writeInt(120);
		out.writeInt(2);
		out.writeInt(3);
		out.writeFloat(100.0F);
		out.writeInt(0);
		out.writeInt(50);
		out.writeInt(1);
		// After the table come the x and y that loadFromStream reads for the object at table index
		// 0.
		out.writeInt(30);
		out.writeInt(540);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		ObjectLoader.clearObjects();
		ObjectLoader.loadObjects(in);
		RoadObject lamp = new RoadObject();
		lamp.loadFromStream(in, 0);
		assertEquals(30, lamp.x);
		assertEquals(540, lamp.y);
		assertEquals(40, lamp.width);
		assertEquals(120, lamp.height);
		assertEquals(2, lamp.type);
		assertEquals(4, lamp.frameCount);
		assertEquals(2, lamp.columns);
		assertEquals(2, lamp.rows);
		assertNotNull(lamp.images[0]);
		// The empty second name leaves the second image null.
		assertNull(lamp.images[1]);
		// with a stop frame the animation starts at its stop time: 60 + 40 ms of 50 ms frames
		synchronized (Display.class) {
			GameState.frameDelta = 40;
			lamp.update();
		}
		assertEquals(2, lamp.frameIndex);
		// a bad id is reported and skipped
		bytes.reset();
		out.writeInt(1);
		out.writeByte(9);
		// System.out is swapped for a buffer and restored in finally, so the logged error can be
		// checked.
		PrintStream console = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		try {
			new ObjectList().readObjects(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		} finally {
			System.setOut(console);
		}
		assertTrue(log.toString().contains("ERROR: Bad object ID (9)"));
	}

	@Test
	public void aTruncatedRecordResetsWhatItHoldsAndLeavesItsStoreClosed() throws Exception {
		GameHost.boot();
		synchronized (Display.class) {
			// Each store gets a record holding a single short, which is not enough for any of the
			// three loaders.
			String[] stores = { "Progress", "Achievements", "Configuration" };
			for (int i = 0; i < stores.length; ++i) {
				RecordStorage record = RecordStorage.openWrite(stores[i]);
				record.openOutput().writeShort(1);
				record.close();
			}
			// These values were set before loading, so a failed load has to reset them: cash goes
			// to 0, achievement 4 is locked, and loadConfig returns false.
			SaveData.cash = 5;
			((boolean[]) GameHost.field(AchievementStore.class, "unlocked"))[4] = true;
			SaveData.load();
			AchievementStore.load();
			assertFalse(OptionsMenu.loadConfig());
			assertEquals(0, SaveData.cash);
			assertFalse(AchievementStore.isUnlocked(4));
			// a store left open can't be deleted
			for (int i = 0; i < stores.length; ++i) {
				RecordStore.deleteRecordStore(stores[i]);
			}
		}
	}

	@Test
	public void aNewGameOpensOnlyTheFirstLevelAndProgressSurvivesSaveAndLoad() {
		GameHost.boot();
		synchronized (Display.class) {
			// reset opens level 0 with 0 stars and locks the rest at -1. Only world 0 is open, and
			// the valid level indices end at 44.
			SaveData.reset();
			assertEquals(0, SaveData.levelStars[0]);
			assertEquals(-1, SaveData.levelStars[1]);
			assertTrue(SaveData.isWorldUnlocked(0));
			assertFalse(SaveData.isWorldUnlocked(1));
			assertTrue(SaveData.levelExists(44));
			assertFalse(SaveData.levelExists(45));
			SaveData.levelStars[0] = 3;
			// Opening world 1 sets level 9 to 0 stars, while not every world is open yet.
			SaveData.unlockWorld(1);
			assertEquals(0, SaveData.levelStars[9]);
			assertFalse(SaveData.allWorldsUnlocked());
			SaveData.bestSurvivalScores[2] = 700;
			SaveData.cash = 120;
			// Save, reset and load show that stars, worlds, the survival best and cash survive the
			// record. The final reset leaves a fresh state for later tests.
			SaveData.save();
			SaveData.reset();
			assertEquals(-1, SaveData.levelStars[9]);
			SaveData.load();
			assertEquals(3, SaveData.levelStars[0]);
			assertTrue(SaveData.isWorldUnlocked(1));
			assertEquals(700, SaveData.bestSurvivalScores[2]);
			assertEquals(120, SaveData.cash);
			SaveData.reset();
		}
	}
}
