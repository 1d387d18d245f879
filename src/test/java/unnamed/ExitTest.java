/*
 * Checks that exit asks first, that the right soft key returns to the main menu, and that
 * confirming stops the frame loop.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ExitTest {

	@Test
	public void exitAsksFirstAndOkEndsTheProgram() {
		GameHost.mainMenu();
		GameHost.choose(4);
		GameHost.waitForScreen(ExitConfirmScreen.class);
		GameHost.key(Display.rightSoftKey);
		GameHost.waitForScreen(MainMenuScreen.class);
		GameHost.choose(4);
		ExitConfirmScreen exit = GameHost.waitForScreen(ExitConfirmScreen.class);
		GameHost.key(53);
		GameHost.frames(4);
		// Elapsed time must stay the same over six more frames.
		float time = exit.getElapsed();
		GameHost.frames(6);
		// the frame loop has ended
		assertSame(exit, Screen.getCurrent());
		assertEquals(time, exit.getElapsed(), 0.0F);
	}
}
