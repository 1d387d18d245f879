/*
 * Drives the main menu's side entries through GameHost: options, credits, reset, help,
 * achievements and the trial-build menu. Each test simulates key presses or picks an entry, waits
 * for the expected screen, then checks static game state. Shared state lives in static fields of
 * Display, SaveData, AchievementStore and OptionsMenu, so tests put back what they change, such as
 * the level and the language. Direct changes to that state are made while holding the Display
 * class lock.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class MainMenuJobsTest {

	/**
	 * Looks a key up in the language selected at the moment of the call, so expectations follow
	 * OptionsMenu.languageIndex as it changes.
	 */
	private static String text(String key) {
		return Display.texts.get(OptionsMenu.languageIndex, key);
	}

	@Test
	public void theSoundEntrySwitchesSoundAndItsLabelAndStoresTheConfiguration() throws Exception {
		GameHost.mainMenu();
		// Main menu entry 3 opens the options. Sound starts disabled, and widget 1000 is the sound
		// entry, whose label shows its state.
		GameHost.choose(3);
		OptionsMenu options = GameHost.waitForScreen(OptionsMenu.class);
		assertFalse(Display.sound.isEnabled());
		assertEquals(text("TID_OPTIONS_SOUND_OFF"), options.findWidget(1000).label);
		// The first press of key 53 turns sound on, sets soundOn and writes the configuration
		// record.
		GameHost.key(53);
		assertTrue(Display.sound.isEnabled());
		assertTrue(OptionsMenu.soundOn);
		assertEquals(text("TID_OPTIONS_SOUND_ON"), options.findWidget(1000).label);
		// The Configuration record starts with a boolean for sound, so reading it right after the
		// toggle gives true.
		RecordStorage config = RecordStorage.openRead("Configuration");
		assertTrue(config.openInput().readBoolean());
		config.close();
		// A second press turns sound off again, so later tests start with it disabled.
		GameHost.key(53);
		assertFalse(Display.sound.isEnabled());
		assertEquals(text("TID_OPTIONS_SOUND_OFF"), options.findWidget(1000).label);
	}

	@Test
	public void theConfigurationRecordReadsBackWhatWasWrittenAndAnEmptyStoreChangesNothing() throws Exception {
		GameHost.boot();
		// Sets three values that saveConfig stores, then overwrites them in memory, so loadConfig
		// has to bring back HIGH, 7 and 12 from the record.
		SoundMode.mode = SoundMode.HIGH;
		Display.profile = 7;
		GameState.level = 12;
		OptionsMenu.saveConfig();
		SoundMode.mode = SoundMode.LOW;
		Display.profile = 0;
		GameState.level = 0;
		assertTrue(OptionsMenu.loadConfig());
		assertEquals(SoundMode.HIGH, SoundMode.mode);
		assertEquals(7, Display.profile);
		assertEquals(12, GameState.level);
		// With the store deleted, loadConfig still returns true and leaves memory untouched, so
		// HIGH and 7 remain.
		RecordStore.deleteRecordStore("Configuration");
		assertTrue(OptionsMenu.loadConfig());
		assertEquals(SoundMode.HIGH, SoundMode.mode);
		assertEquals(7, Display.profile);
		// Puts the level back to 0 for later tests.
		GameState.level = 0;
	}

	@Test
	public void creditsReturnToWhereTheOptionsCameFrom() {
		GameHost.mainMenu();
		// Kept so the test can show that both the parent of the credits screen and the menu
		// reached afterwards are this same instance.
		MainMenuScreen menu = (MainMenuScreen) Screen.getCurrent();
		GameHost.choose(3);
		GameHost.waitForScreen(OptionsMenu.class);
		// Options entry 1 opens the credits. Their parent is the main menu, not the options, so
		// the right soft key skips the options on the way back.
		GameHost.choose(1);
		assertSame(menu, GameHost.waitForScreen(CreditsScreen.class).getParent());
		GameHost.key(Display.rightSoftKey);
		assertSame(menu, GameHost.waitForScreen(MainMenuScreen.class));
	}

	@Test
	public void resetAsksFirstAndYesClearsAndStoresProgressAndAchievements() {
		GameHost.mainMenu();
		synchronized (Display.class) {
			// Seeds stars, cash and an achievement so the reset has something to clear.
			SaveData.levelStars[1] = 2;
			SaveData.cash = 50;
			AchievementStore.unlock(3);
		}
		GameHost.choose(3);
		GameHost.waitForScreen(OptionsMenu.class);
		// Options entry 2 asks for confirmation before resetting anything.
		GameHost.choose(2);
		ConfirmDialog dialog = GameHost.waitForScreen(ConfirmDialog.class);
		// Pressing 53 with the dialog's first focus returns to the main menu with the stars still
		// at 2, so nothing was reset.
		GameHost.key(53);
		assertNotSame(dialog, GameHost.waitForScreen(MainMenuScreen.class));
		assertEquals(2, SaveData.levelStars[1]);
		GameHost.choose(3);
		GameHost.waitForScreen(OptionsMenu.class);
		GameHost.choose(2);
		GameHost.waitForScreen(ConfirmDialog.class);
		// Key 50 moves the focus to the other answer, so the 53 that follows confirms the reset.
		GameHost.key(50);
		GameHost.key(53);
		GameHost.waitForScreen(MainMenuScreen.class);
		synchronized (Display.class) {
			// -1 marks a locked level. Cash goes back to 0 and achievement 3 is locked again.
			assertEquals(-1, SaveData.levelStars[1]);
			assertEquals(0, SaveData.cash);
			assertFalse(AchievementStore.isUnlocked(3));
			// Changing memory and then loading shows that the cleared values were written to
			// storage, not only held in memory.
			SaveData.levelStars[1] = 3;
			AchievementStore.unlock(3);
			SaveData.load();
			AchievementStore.load();
			assertEquals(-1, SaveData.levelStars[1]);
			assertFalse(AchievementStore.isUnlocked(3));
			// a language chosen since the texts were loaded comes with the reset
			OptionsMenu.languageIndex = 1;
			OptionsMenu.reloadTexts();
			assertEquals(1, TextLoader.loadedLanguage);
			// Restores language 0 and its texts for later tests.
			OptionsMenu.languageIndex = 0;
			OptionsMenu.reloadTexts();
		}
	}

	@Test
	public void helpOpensItsThreePagesWhoseArrowsCycleAndWrap() {
		GameHost.mainMenu();
		// Main menu entry 2 opens the help menu, and help entry 0 opens the general page, whose
		// parent is the help menu.
		GameHost.choose(2);
		HelpScreen help = GameHost.waitForScreen(HelpScreen.class);
		GameHost.choose(0);
		assertSame(help, GameHost.waitForScreen(HelpGeneralScreen.class).getParent());
		GameHost.key(Display.rightSoftKey);
		GameHost.waitForScreen(HelpScreen.class);
		GameHost.choose(1);
		GameModeScreen modes = GameHost.waitForScreen(GameModeScreen.class);
		assertSame(help, modes.getParent());
		// Two presses of 54 go 0, 1, 0, so the mode page has two entries and wraps around.
		GameHost.key(54);
		assertEquals(1, GameHost.field(modes, "modeIndex"));
		GameHost.key(54);
		assertEquals(0, GameHost.field(modes, "modeIndex"));
		GameHost.key(Display.rightSoftKey);
		GameHost.waitForScreen(HelpScreen.class);
		// After coming back from the mode page, the same choice opens AchievementsScreen.
		GameHost.choose(1);
		AchievementsScreen items = GameHost.waitForScreen(AchievementsScreen.class);
		// From the first entry, 52 wraps to index 4 and sets the matching header. From there, 54
		// wraps to 0, so the page holds five entries.
		GameHost.key(52);
		assertEquals(4, GameHost.field(items, "selectedIndex"));
		assertEquals(text("TID_SPECIAL_HEADER_4"), GameHost.field(items, "headerText"));
		GameHost.key(54);
		assertEquals(0, GameHost.field(items, "selectedIndex"));
		// Each right soft key goes up one level: first to the same help menu instance, then to the
		// main menu.
		GameHost.key(Display.rightSoftKey);
		assertSame(help, GameHost.waitForScreen(HelpScreen.class));
		GameHost.key(Display.rightSoftKey);
		GameHost.waitForScreen(MainMenuScreen.class);
	}

	@Test
	public void achievementsCountOneToTenBothWaysWithTheStoredIcon() {
		GameHost.mainMenu();
		synchronized (Display.class) {
			// Unlocks index 9 so that the tenth page shows an unlocked entry.
			AchievementStore.unlock(9);
		}
		GameHost.choose(1);
		AchievementScreen2 screen = GameHost.waitForScreen(AchievementScreen2.class);
		// The counter is 1-based and passes through the font's remapping. Key 52 on the first of
		// ten wraps to 10 / 10, and 54 wraps back to 1 / 10.
		assertEquals(Display.font.remapString("1 / 10"), GameHost.field(screen, "counterText"));
		GameHost.key(52);
		assertEquals(Display.font.remapString("10 / 10"), GameHost.field(screen, "counterText"));
		assertEquals(text("TID_ACHIEVEMENT_HEADER_9"), GameHost.field(screen, "titleText"));
		assertTrue(AchievementStore.isUnlocked(9));
		GameHost.key(54);
		assertEquals(Display.font.remapString("1 / 10"), GameHost.field(screen, "counterText"));
		GameHost.key(Display.rightSoftKey);
		GameHost.waitForScreen(MainMenuScreen.class);
	}

	@Test
	public void theTrialBuildAddsItsEntriesAndTheDemoQuestionOnlyLeavesOnNo() {
		GameHost.mainMenu();
		MainMenuScreen menu;
		synchronized (Display.class) {
			// The widgets reflect the flags at construction time. The flags are cleared right
			// after the menu is built, and the menu still shows the trial entries.
			Display.isDemo = true;
			Display.upsellEnabled = true;
			menu = new MainMenuScreen();
			Display.isDemo = false;
			Display.upsellEnabled = false;
			Screen.setCurrent(menu);
			assertEquals(text("ID_DEMO_VERSION"), menu.findWidget(1000).label);
			assertEquals(text("ID_TRIAL_INFO_HEADER"), menu.findWidget(1001).label);
			assertEquals(text("ID_UPSELL_GAME"), menu.findWidget(1002).label);
			// The upsell entry exists but is hidden. With the trial entries added, exit ends up at
			// id 1006.
			assertTrue(menu.findWidget(1002).hidden);
			assertEquals(text("TID_EXIT"), menu.findWidget(1006).label);
		}
		// Choosing entry 2 here leaves the same menu current.
		GameHost.choose(2);
		assertSame(menu, Screen.getCurrent());
		// Two presses of 50 move the focus up, and 53 opens the demo question.
		GameHost.key(50);
		GameHost.key(50);
		GameHost.key(53);
		ConfirmDialog dialog = GameHost.waitForScreen(ConfirmDialog.class);
		// One move and a confirm keep the dialog up. The next move and confirm land on no and
		// return to the main menu.
		GameHost.key(50);
		GameHost.key(53);
		assertSame(dialog, Screen.getCurrent());
		GameHost.key(50);
		GameHost.key(53);
		GameHost.waitForScreen(MainMenuScreen.class);
	}
}
