/*
 * Parses a text bitmap-font description into Bounds glyph records, then draws and measures strings
 * by indexing those records directly by character value. loadFont reads the whole resource and
 * splits it into lines. It takes lineHeight, scaleW and scaleH from the second line, the page file
 * name from the third and the glyph count from the fourth. It then reads one glyph per following
 * line and loads the page image. drawText offsets its start point by measureWidth for centred or
 * right-aligned text. remapString turns text characters into glyph list positions so the direct
 * lookup finds them. formatTime builds a mm:ss:hh string from a reused buffer.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Bitmap font read from a text description plus one page image. Each glyph is stored in a Bounds,
 * whose advance is the glyph's width + 1.
 */
public final class BitmapFont {
    /**
     * DIGITS maps 0..9 to characters for formatTime; timeBuffer holds its eight output characters
     * and is overwritten on each call.
     */
    private char[] DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    private char[] timeBuffer = new char[8];
    private Vector glyphs = new Vector();
    /**
     * Used for vertical alignment in drawText, for the space glyph's spacing and for
     * getCellHeight.
     */
    private int lineHeight = 0;
    private int scaleW = 0;
    private int scaleH = 0;
    private String pageFileName;
    private Image2 pageImage = null;
    private float scale = 1.0F;

    // loads a font from a text .fnt description and its page image
    public final int loadFont(String s) {
        // Returns 1 on success, and 0 when no stream opens, reading throws, the first line is
        // empty or the page image fails to load.
        Vector lines = new Vector();

        try {
            InputStream in = ResourceLoader.openResource(s);

            // Falls back to an empty stream; only if that is also null does loading give up with
            // 0.
            if (in == null) {
                in = ResourceLoader.emptyStream();
            }

            if (in == null) {
                return 0;
            }

            StringBuffer content = new StringBuffer();

            int read;
            // Each byte is cast directly to a char, so only single-byte text is read as written.
            while((read = in.read()) != -1) {
                content.append((char)read);
            }
            in.close();

            StringBuffer line = new StringBuffer();
            int length = content.length();

            // a line break is taken as two characters, so the one after it is skipped
            for(int i = 0; i < length; ++i) {
                char ch;
                if ((ch = content.charAt(i)) != '\r' && ch != '\n') {
                    line.append(ch);
                } else {
                    lines.addElement(line.toString());
                    // Using the content length as the end index clears the whole line buffer,
                    // because a line is never longer than the content.
                    line.delete(0, content.length());
                    ++i;
                }
            }

            // Keeps a last line that has no trailing line break.
            if (line.length() > 0) {
                lines.addElement(line.toString());
                line.delete(0, content.length());
            }
        } catch (IOException e) {
            System.out.println("Error1 FONT reading");
            e.printStackTrace();
            return 0;
        }

        // Only the first line is tested for content; values are read from the second line on.
        if (lines.size() != 0 && ((String)lines.elementAt(0)).length() != 0) {
            String common;
            int pos;
            // Each block strips text up to and including the next '=' and parses up to the next
            // space, so fields are taken by position, not by key, and each value must be followed
            // by a space. For example, "common lineHeight=20 base=16 scaleW=256 scaleH=128
            // pages=1" gives lineHeight 20, a discarded 16, scaleW 256 and scaleH 128.
            if ((pos = (common = (String)lines.elementAt(1)).indexOf("=")) >= 0) {
                common = common.substring(pos + 1);
                pos = common.indexOf(" ");
                this.lineHeight = Integer.parseInt(common.substring(0, pos));
            }

            if ((pos = common.indexOf("=")) >= 0) {
                common = common.substring(pos + 1);
                pos = common.indexOf(" ");
                Integer.parseInt(common.substring(0, pos));
            }

            if ((pos = common.indexOf("=")) >= 0) {
                common = common.substring(pos + 1);
                pos = common.indexOf(" ");
                this.scaleW = Integer.parseInt(common.substring(0, pos));
            }

            if ((pos = common.indexOf("=")) >= 0) {
                common = common.substring(pos + 1);
                pos = common.indexOf(" ");
                this.scaleH = Integer.parseInt(common.substring(0, pos));
            }

            String fileName = null;
            String entry = (String)lines.elementAt(2);
            int end;
            // The offset pos + 6 skips the five characters of file= plus the opening quote, and
            // the name ends at the next quote; for example, file="font.png" gives font.png.
            if ((pos = entry.indexOf("file=")) >= 0) {
                fileName = entry.substring(pos + 6);
                if ((end = fileName.indexOf('"')) >= 0) {
                    fileName = fileName.substring(0, end);
                }
            }

            this.pageFileName = fileName;
            entry = (String)lines.elementAt(3);
            int glyphCount = 0;
            // The count is everything after the first '=' on the fourth line; "chars count=95"
            // gives 95.
            if ((pos = entry.indexOf("=")) >= 0) {
                entry = entry.substring(pos + 1);
                glyphCount = Integer.parseInt(entry);
            }

            // Glyph lines start at index 4, and their fields are again read by position: id, x, y,
            // width, height, spacing, offsetY. A missing '=' leaves the default -1 or 0. For
            // example, "char id=65 x=10 y=0 width=8 height=12 xoffset=1 yoffset=2 xadvance=9"
            // yields id 65, advance 9, spacing 1 and offsetY 2.
            for(int row = 4; row < glyphCount + 4; ++row) {
                int glyphId = -1;
                int glyphX = -1;
                int glyphY = -1;
                int glyphWidth = -1;
                int glyphHeight = -1;
                int spacing = 0;
                int offsetY = 0;
                String glyphLine = (String)lines.elementAt(row);
                if ((pos = glyphLine.indexOf("=")) >= 0) {
                    glyphLine = glyphLine.substring(pos + 1);
                    end = glyphLine.indexOf(" ");
                    glyphId = Integer.parseInt(glyphLine.substring(0, end));
                }

                if ((pos = glyphLine.indexOf("=")) >= 0) {
                    glyphLine = glyphLine.substring(pos + 1);
                    end = glyphLine.indexOf(" ");
                    glyphX = Integer.parseInt(glyphLine.substring(0, end));
                }

                if ((pos = glyphLine.indexOf("=")) >= 0) {
                    glyphLine = glyphLine.substring(pos + 1);
                    end = glyphLine.indexOf(" ");
                    glyphY = Integer.parseInt(glyphLine.substring(0, end));
                }

                if ((pos = glyphLine.indexOf("=")) >= 0) {
                    glyphLine = glyphLine.substring(pos + 1);
                    end = glyphLine.indexOf(" ");
                    glyphWidth = Integer.parseInt(glyphLine.substring(0, end));
                }

                if ((pos = glyphLine.indexOf("=")) >= 0) {
                    glyphLine = glyphLine.substring(pos + 1);
                    end = glyphLine.indexOf(" ");
                    glyphHeight = Integer.parseInt(glyphLine.substring(0, end));
                }

                if ((pos = glyphLine.indexOf("=")) >= 0) {
                    glyphLine = glyphLine.substring(pos + 1);
                    end = glyphLine.indexOf(" ");
                    spacing = Integer.parseInt(glyphLine.substring(0, end));
                }

                if ((pos = glyphLine.indexOf("=")) >= 0) {
                    glyphLine = glyphLine.substring(pos + 1);
                    end = glyphLine.indexOf(" ");
                    offsetY = Integer.parseInt(glyphLine.substring(0, end));
                }

                Bounds glyph;
                (glyph = new Bounds()).id = glyphId;
                glyph.x = glyphX;
                glyph.y = glyphY;
                // The stored advance is width + 1; drawText uses it both as the source region
                // width and as the cursor step.
                glyph.advance = glyphWidth + 1;
                glyph.height = glyphHeight;
                glyph.spacing = spacing;
                glyph.offsetY = offsetY;
                this.glyphs.addElement(glyph);
            }

            this.pageImage = ImageCache.getImageChecked("/" + this.pageFileName, true);
            // After the image loads, the glyph with id 32, if present, gets advance 1 and spacing
            // of a third of lineHeight; lineHeight 18 gives spacing 6.
            if (this.pageImage == null) {
                return 0;
            } else if ((pos = this.indexOfChar(32)) >= 0) {
                // the space glyph gets a fixed narrow width
                ((Bounds)this.glyphs.elementAt(pos)).advance = 1;
                ((Bounds)this.glyphs.elementAt(pos)).spacing = this.lineHeight / 3;
                return 1;
            } else {
                return 1;
            }
        } else {
            System.out.println("Error2 FONT reading");
            return 0;
        }
    }

    /**
     * Linear search by glyph id; returns the position in glyphs, or -1.
     */
    private int indexOfChar(int code) {
        for(int i = 0; i < this.glyphs.size(); ++i) {
            if (((Bounds)this.glyphs.elementAt(i)).id == code) {
                return i;
            }
        }

        return -1;
    }

    public final void drawText(String s, int x, int y, int part) {
        float x1 = x;
        float y1 = y;
        // Bit 1 centres horizontally and bit 8 right-aligns, with 1 taking precedence; bit 2
        // centres vertically and bit 32 aligns the bottom, with 2 taking precedence. Without these
        // bits, x and y are used as given.
        if ((part & 1) != 0) {
            x1 = x - this.measureWidth(s) / 2.0F;
        } else if ((part & 8) != 0) {
            x1 = x - this.measureWidth(s);
        }

        if ((part & 2) != 0) {
            y1 = y - this.lineHeight * this.scale / 2.0F;
        } else if ((part & 32) != 0) {
            y1 = y - this.lineHeight * this.scale;
        }

        float cursorX = x1;
        int len = s.length();

        for(int i = 0; i < len; ++i) {
            char ch;
            // The character value is used directly as a list position, not as a glyph id, so text
            // must first go through remapString. Characters beyond the list are skipped without
            // advancing.
            if ((ch = s.charAt(i)) >= 0 && ch < this.glyphs.size()) {
                Bounds bounds = (Bounds)this.glyphs.elementAt(ch);
                // The first glyph is drawn at the cursor and advances by advance only; later
                // glyphs are shifted by spacing and advance by advance + spacing. With advance 9,
                // spacing 1 and scale 1, "AA" draws at 0 and 10, and the cursor ends at 19.
                float drawX = i == 0 ? cursorX : cursorX + bounds.spacing * this.scale;
                float drawY = y1 + bounds.offsetY * this.scale;
                Painter.drawRegion(this.pageImage, bounds.x, bounds.y, bounds.advance, bounds.height, 0, (int)drawX, (int)drawY, 0);
                cursorX += (i == 0 ? bounds.advance : bounds.advance + bounds.spacing) * this.scale;
            }
        }
    }

    public final int getLineHeight() {
        return this.lineHeight;
    }

    public final int getCellHeight() {
        // The same third of lineHeight that loadFont gives the space glyph as spacing.
        return this.lineHeight / 3;
    }

    public final float measureWidth(String s) {
        float width = 0.0F;

        int len = s.length();

        for(int i = 0; i < len; ++i) {
            char ch;
            if ((ch = s.charAt(i)) >= 0 && ch < this.glyphs.size()) {
                Bounds glyph;
                // Every character, the first included, adds (advance + spacing) * scale; two
                // glyphs with advance 9 and spacing 1 at scale 1 give 20.
                width += ((glyph = (Bounds)this.glyphs.elementAt(ch)).advance + glyph.spacing) * this.scale;
            }
        }

        return width;
    }

    public final char charForId(int id) {
        return (char)this.indexOfChar(id);
    }

    public final String remapString(String s) {
        String result = "";
        // Null gives an empty string; otherwise each character is replaced by its glyph's list
        // position.
        if (s == null) {
            return result;
        } else {
            for(int i = 0; i < s.length(); ++i) {
                result = result + this.charForId(s.charAt(i));
            }

            return result;
        }
    }

    // formats milliseconds as mm:ss:hh
    public final String formatTime(long millis) {
        // millis is truncated to int, then split into whole seconds, minutes and hundredths. For
        // 83456 ms this gives 83 seconds, so 1 minute and 23 seconds, plus 45 hundredths,
        // producing "01:23:45". Minutes must stay below 100 for the tens digit to index DIGITS.
        int minutes = (int)millis;
        int seconds = minutes / 1000;
        minutes = seconds / 60;
        seconds %= 60;
        int hundredths = (int)(millis % 1000L) / 10;
        this.timeBuffer[0] = this.DIGITS[minutes / 10];
        this.timeBuffer[1] = this.DIGITS[minutes % 10];
        this.timeBuffer[2] = ':';
        this.timeBuffer[3] = this.DIGITS[seconds / 10];
        this.timeBuffer[4] = this.DIGITS[seconds % 10];
        this.timeBuffer[5] = ':';
        this.timeBuffer[6] = this.DIGITS[hundredths / 10];
        this.timeBuffer[7] = this.DIGITS[hundredths % 10];
        String text = new String();

        for(int i = 0; i < 8; ++i) {
            text = text + this.timeBuffer[i];
        }

        System.out.println("TIME STRING = " + text);
        return text;
    }
}
