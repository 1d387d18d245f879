/*
 * Checks menu behaviour shared by screens: keypad movement with wraparound, touch press and
 * release on entries and soft buttons, and two widget paths used outside the normal flow
 * (scrolling a long dialog text and drawing an arrow without images). Navigation tests run against
 * the live main menu through GameHost. The other tests build widgets directly while holding the
 * Display class lock.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

public class MenuRulesTest {

	@Test
	public void upAndDownMoveTheHighlightAroundTheListAndFireRunsIt() {
		GameHost.mainMenu();
		MainMenuScreen menu = (MainMenuScreen) Screen.getCurrent();
		// From the first entry, 50 wraps to the last one, 4, and 56 wraps back to 0.
		GameHost.key(50);
		assertEquals(4, menu.selectedItem);
		GameHost.key(56);
		assertEquals(0, menu.selectedItem);
		// Two more presses of 56 reach id 1002, which opens help when 53 is pressed.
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
		// The returning menu's selection is back at 0 rather than on the help entry.
		assertEquals(0, menu.selectedItem);
	}

	@Test
	public void aTapOnAnEntryHighlightsItAndTheReleaseRunsIt() {
		GameHost.mainMenu();
		MainMenuScreen menu = (MainMenuScreen) Screen.getCurrent();
		MenuItem options;
		synchronized (Display.class) {
			options = menu.findWidget(1003);
		}
		// Targets the centre of the options entry, taken from its left, top, right and bottom
		// edges.
		int x = (options.x + options.right) / 2;
		int y = (options.y + options.bottom) / 2;
		// Event type 1 is a press: after a few frames it only highlights entry 3. Type 0, the
		// release, then runs the entry.
		EventQueue.enqueueEvent(x, y, 1);
		GameHost.frames(3);
		assertEquals(3, menu.selectedItem);
		EventQueue.enqueueEvent(x, y, 0);
		OptionsMenu optionsMenu = GameHost.waitForScreen(OptionsMenu.class);
		assertSame(menu, optionsMenu.getParent());
		// a release over a soft button that has the focus runs it as well
		MenuItem back;
		synchronized (Display.class) {
			// Focuses the options screen's right soft button so that the release at its centre
			// activates it.
			back = optionsMenu.findWidget(Screen.RIGHT_BUTTON_ID);
			back.setFocused(true);
		}
		EventQueue.enqueueEvent((back.x + back.right) / 2, (back.y + back.bottom) / 2, 0);
		assertSame(menu, GameHost.waitForScreen(MainMenuScreen.class));
	}

	@Test
	public void aDialogMadeWithoutScrollingGetsArrowsForATextThatDoesNotFit() throws Exception {
		GameHost.mainMenu();
		synchronized (Display.class) {
			ExitConfirmScreen exit = new ExitConfirmScreen();
			// Joins 41 copies of the exit question with the '\377' character, far more than the
			// dialog can show at once.
			StringBuffer text = new StringBuffer(Display.texts.get(0, "TID_SURE_EXIT"));
			for (int i = 0; i < 40; ++i) {
				text.append('\377').append(Display.texts.get(0, "TID_SURE_EXIT"));
			}
			exit.setText(text.toString());
			// moveDown reports a move. After one second of elapsed time, the private scrollOffset,
			// read by reflection, has gone below zero.
			assertTrue(exit.moveDown());
			exit.addElapsed(1.0F);
			Field offset = ScrollMenu.class.getDeclaredField("scrollOffset");
			offset.setAccessible(true);
			assertTrue(offset.getFloat(exit) < 0.0F);
		}
	}

	@Test
	public void anArrowWithoutImagesDrawsOnlyItsLabel() {
		GameHost.mainMenu();
		synchronized (Display.class) {
			// Both image arguments are null. The test passes as long as paint returns without
			// throwing.
			MenuButton arrow = new MenuButton(10, 10, null, null, 7);
			arrow.setOwner(Screen.getCurrent());
			arrow.setLabel(Display.texts.get(0, "TID_SURE_EXIT"));
			arrow.paint();
		}
	}
}
