/*
 * Splits text into display lines in two stages: wrapText cuts it into paragraphs at character 255,
 * then wrapWords breaks each paragraph at the font-remapped space. A word joins the current line
 * only while the line measures under maxWidth in the font for style. Widths come from
 * Display.getFont(style), and drawString draws with the font chosen by its section argument.
 */
package unnamed;

import java.util.Vector;

public final class TextUtil {
   public static Vector wrapText(String text, String delimiter, int maxWidth) {
      return wrapText(text, delimiter, maxWidth, 0);
   }

   public static Vector wrapText(String text, String delimiter, int maxWidth, int style) {
      int start = 0;
      Vector lines = new Vector();
      Display.font.remapString(delimiter);

      // Character 255 separates paragraphs
      int paragraphEnd;
      while((paragraphEnd = text.indexOf(255, start)) != -1) {
         lines.addElement(text.substring(start, paragraphEnd));
         start = paragraphEnd + 1;
      }

      // A trailing 255 adds no empty paragraph, while a leading one yields an empty first
      // paragraph; "a", 255, "b" gives two paragraphs, "a" and "b".
      if(start < text.length()) {
         lines.addElement(text.substring(start, text.length()));
      }

      // Empty text produces one empty paragraph, so wrapWords always gets at least one entry.
      if(lines.size() == 0) {
         lines.addElement(text);
      }

      return wrapWords(lines, maxWidth, style);
   }

   private static Vector wrapWords(Vector paragraphs, int maxWidth, int style) {
      int wordEnd = 0;
      Vector lines = new Vector();
      String wordSeparator = Display.font.remapString(" ");

      for(int i = 0; i < paragraphs.size(); ++i) {
         String paragraph = (String)paragraphs.elementAt(i);
         wordEnd = 0;
         String lineString = new String();

         int separatorIndex;
         // Each word is cut with its trailing separator, so lines keep their trailing spaces.
         // Reaching maxWidth (>=) sends the current line out and starts a new one with the word.
         // If the first word alone is too wide, an empty line is emitted before it.
         while((separatorIndex = paragraph.indexOf(wordSeparator, wordEnd)) != -1) {
            String tempString;
            if(measureWidth(tempString = (new StringBuffer()).append(lineString).append(paragraph.substring(wordEnd, separatorIndex + 1)).toString(), style) >= maxWidth) {
               lines.addElement(lineString);
               lineString = paragraph.substring(wordEnd, separatorIndex + 1);
            } else {
               lineString = (new StringBuffer()).append(lineString).append(paragraph.substring(wordEnd, separatorIndex + 1)).toString();
            }

            wordEnd = separatorIndex + 1;
         }

         String tempString;
         // The final word has no separator after it. If it would overflow, the current line and
         // the word are added as two lines; otherwise they are joined into one.
         if(measureWidth(tempString = (new StringBuffer()).append(lineString).append(paragraph.substring(wordEnd)).toString(), style) >= maxWidth) {
            lines.addElement(lineString);
            lines.addElement(paragraph.substring(wordEnd));
         } else {
            lines.addElement(tempString);
         }
      }

      return lines;
   }

   private static int measureWidth(String text, int style) {
      BitmapFont font = Display.getFont(style);
      return (int)font.measureWidth(text);
   }

   public static void drawString(String text, int x, int y, int anchor, int section) {
      BitmapFont font = Display.getFont(section);
      font.drawText(text, x, y, anchor);
   }
}
