package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class TextAndFontTest {

	@Test
	public void textsAreLookedUpByLanguageAndKeyAndKeptInGlyphPositions() {
		GameHost.boot();
		TextLoader texts = TextLoader.load("/gameTexts.EEE", 2);
		assertEquals(2, TextLoader.loadedLanguage);
		assertEquals(5, texts.languageCount());
		assertEquals(Display.font.remapString("Exit"), texts.get(0, "TID_EXIT"));
		assertEquals(Display.font.remapString("Salir"), texts.get(2, "TID_EXIT"));
		assertEquals("", texts.get(0, "NO_SUCH_KEY"));
		// "+" in the file is a paragraph break, which wrapText turns into lines
		String credits = texts.get(0, "TID_CREDITS_TEXT");
		assertTrue(credits.indexOf(255) > 0);
		Vector lines = TextUtil.wrapText(credits, "+", Display.width);
		assertEquals(3, lines.size());
	}

	@Test
	public void theFontMapsCharactersToGlyphsAndMeasuresThem() {
		GameHost.boot();
		BitmapFont font = Display.getFont(0);
		String mapped = font.remapString("A!");
		// the glyph list starts with the space, then ! and the rest of ASCII in order
		assertEquals(2, mapped.length());
		assertEquals('A' - 32, mapped.charAt(0));
		assertEquals(1, mapped.charAt(1));
		assertEquals("", font.remapString(null));
		assertEquals(0xFFFF, font.remapString("\u20ac").charAt(0));
		assertEquals(17, font.getLineHeight());
		assertEquals(5, font.getCellHeight());
		// the space is one pixel plus a third of the line height; a char the font lacks adds nothing
		assertEquals(1 + 17 / 3, font.measureWidth(font.remapString(" ")), 0.0F);
		float word = font.measureWidth(font.remapString("AB"));
		assertEquals(word, font.measureWidth(font.remapString("A\u20acB")), 0.0F);
		assertTrue(word > font.measureWidth(font.remapString("A")));
	}
}
