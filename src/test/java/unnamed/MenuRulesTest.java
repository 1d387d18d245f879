package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuRulesTest {

	@Test
	public void upAndDownMoveTheHighlightAroundTheListAndFireRunsIt() {
		GameHost.mainMenu();
		MainMenuScreen menu = (MainMenuScreen) Screen.getCurrent();
		GameHost.key(50);
		assertEquals(4, menu.elapsed);
		GameHost.key(56);
		assertEquals(0, menu.elapsed);
		GameHost.key(56);
		GameHost.key(56);
		synchronized (Display.class) {
			assertTrue(menu.findWidget(1002).isFocused());
		}
		GameHost.key(53);
		HelpScreen help = GameHost.waitForScreen(HelpScreen.class);
		assertSame(menu, help.getParent());
		// the right soft key closes the help menu: with no next screen, its parent comes back
		GameHost.key(Display.rightSoftKey);
		assertSame(menu, GameHost.waitForScreen(MainMenuScreen.class));
		assertEquals(0, menu.elapsed);
	}

	@Test
	public void aTapOnAnEntryHighlightsItAndTheReleaseRunsIt() {
		GameHost.mainMenu();
		MainMenuScreen menu = (MainMenuScreen) Screen.getCurrent();
		MenuItem options;
		synchronized (Display.class) {
			options = menu.findWidget(1003);
		}
		int x = (options.y + options.bottom) / 2;
		int y = (options.x + options.right) / 2;
		EventQueue.enqueueEvent(x, y, 1);
		GameHost.frames(3);
		assertEquals(3, menu.elapsed);
		EventQueue.enqueueEvent(x, y, 0);
		assertSame(menu, GameHost.waitForScreen(OptionsMenu.class).getParent());
	}
}
