/*
 * Walks the start sequence from a fresh boot: logo in state 0, language picker in state 1, splash
 * in state 2, main menu in state 3. It then checks that the chosen language labels every main-menu
 * entry, is stored in the Configuration record, and comes back on the next start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

	/**
	 * Main-menu label keys in widget order, starting at id 1000. The test also checks that no
	 * widget follows the last one.
	 */
	private static final String[] ENTRIES = { "TID_PLAY", "TID_ACHIEVEMENTS", "TID_HELP", "TID_OPTIONS", "TID_EXIT" };

	@Test
	public void logoThenLanguagePickerThenLoadingThenMainMenuInTheChosenLanguage() {
		GameHost.boot();
		assertEquals(0, Display.state);
		// press(53) on the logo leads to the picker. Entry 1 picks language 1, whose play label is
		// "Spielen".
		GameHost.press(53);
		GameHost.waitForScreen(LanguageMenu.class);
		assertEquals(1, Display.state);
		GameHost.choose(1);
		SplashScreen splash = GameHost.waitForScreen(SplashScreen.class);
		assertEquals(2, Display.state);
		MainMenuScreen menu = GameHost.waitForScreen(MainMenuScreen.class);
		assertEquals(3, Display.state);
		assertEquals(1, OptionsMenu.languageIndex);
		assertEquals(1, TextLoader.loadedLanguage);
		synchronized (Display.class) {
			for (int i = 0; i < ENTRIES.length; ++i) {
				assertEquals(Display.texts.get(1, ENTRIES[i]), menu.findWidget(1000 + i).label);
			}
			assertNull(menu.findWidget(1000 + ENTRIES.length));
			assertEquals(Display.font.remapString("Spielen"), menu.findWidget(1000).label);
			// the choice is stored, so the next start skips the picker
			RecordStorage config = RecordStorage.openRead("Configuration");
			assertTrue(config.openInput() != null);
			config.close();
			// a language picked outside the start applies without leaving the current screen
			new LanguageMenu().selectById(1004, false);
			assertEquals(4, TextLoader.loadedLanguage);
			assertEquals(Display.font.remapString("Jouer"), Display.texts.get(4, "TID_PLAY"));
			assertSame(menu, Screen.getCurrent());
			// the next start comes back in the stored language
			Display.profile = 0;
			Display.start(baltorogames.system.Application.canvas);
			assertEquals(1, OptionsMenu.languageIndex);
			assertEquals(1, TextLoader.loadedLanguage);
		}
	}
}
