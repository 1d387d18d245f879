/*
 * Checks that Logger prints errors and warnings to System.out but leaves out level 32, and that
 * Painter.scaleImage returns the same image when the size is unchanged and blends neighbouring
 * pixels when stretching.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class UtilityTest {

	@Test
	public void logPrintsErrorsWarningsAndInfoButNotGameData() {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			Logger.log(4, "broken");
			Logger.log(32, "hidden");
			Logger.log(8, "careful");
		} finally {
			// Restoring System.out in finally keeps later output on the console even if logging
			// throws.
			System.setOut(console);
		}
		String text = out.toString();
		assertTrue(text.matches("(?s)Error: \\d+: broken\\R.*"));
		assertTrue(text.contains("Warning: "));
		assertTrue(!text.contains("hidden"));
	}

	@Test
	public void scaleImageBlendsNeighbourPixelsAndKeepsAnImageOfTheSameSize() {
		GameHost.boot();
		int[] pixels = { 0xFF000000, 0xFF0000FE, 0xFF000000, 0xFF0000FE };
		Image source = Image.createRGBImage(pixels, 2, 2, true);
		assertSame(source, Painter.scaleImage(source, 2, 2, false));
		Image wide = Painter.scaleImage(source, 4, 2, false);
		assertEquals(4, wide.getWidth());
		int[] row = new int[4];
		wide.getRGB(row, 0, 4, 0, 0, 4, 1);
		// source step 0.5: x 1 lies half way between the two source pixels, x 3 clamps to the edge
		assertEquals(0xFF000000, row[0]);
		// Half way from 0x00 to 0xFE gives 0x7F, while the alpha stays at 0xFF.
		assertEquals(0xFF00007F, row[1]);
		assertEquals(0xFF0000FE, row[2]);
		assertEquals(0xFF0000FE, row[3]);
	}
}
