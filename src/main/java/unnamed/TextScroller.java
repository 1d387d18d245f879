/*
 * Wraps a string into lines that fit a box of fixed width and draws them centred horizontally and
 * clipped to the box. setText wraps at "+" markers and at the width, measures the total height and
 * sets overflow when that height is larger than the box. draw then centres text that fits
 * vertically and starts overflowing text at the top of the box.
 */
package unnamed;

import java.util.Vector;

public final class TextScroller {
    private Vector lines;
    private int textHeight;
    private float scroll;
    private boolean overflow;
    private int x;
    private int y;
    private int width;
    private int height;
    private boolean paused;
    private int offset;

    public TextScroller(final boolean unused, final int x, final int y, final int width, final int height) {
        this.lines = new Vector();
        this.textHeight = 0;
        this.scroll = 0.0f;
        this.overflow = false;
        this.paused = false;
        this.offset = 0;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.overflow = false;
    }

    public final void setText(final String s) {
        this.lines = TextUtil.wrapText(s, "+", this.width);
        // Counts a line height for every line minus one cell height; e.g. 4 lines with line height
        // 14 and cell height 12 give 56 - 12 = 44.
        this.textHeight = this.lines.size() * Display.getFont(0).getLineHeight() - Display.getFont(0).getCellHeight();
        this.overflow = (this.textHeight > this.height);
        // When the text overflows, it is wrapped again and the height becomes the full line count
        // times the line height.
        if (this.overflow) {
            this.lines = TextUtil.wrapText(s, "+", this.width);
            this.textHeight = this.lines.size() * Display.getFont(0).getLineHeight();
        }
    }

    public final void draw() {
        final int lineHeight = Display.getFont(0).getLineHeight();
        int offsetY = 0;
        // text that fits is centred vertically
        if (!this.overflow) {
            // E.g. a 100-high box with 3 lines of 20 gives an offset of (100 - 60) / 2 = 20.
            offsetY = (this.height - lineHeight * this.lines.size()) / 2;
        }
        Painter.setClip(this.x, this.y, this.width, this.height);
        for (int i = 0; i < this.lines.size(); ++i) {
            final int lineY;
            // Lines whose top lies above or below the screen are skipped; the clip cuts off lines
            // that fall outside the box.
            if ((lineY = this.y + i * lineHeight + offsetY) >= 0 && lineY <= Display.height) {
                TextUtil.drawString((String) this.lines.elementAt(i), this.x + this.width / 2, lineY, 17, 0);
            }
        }
        // Resets the clip to the full screen so later drawing is not cut off.
        Painter.setClip(0, 0, Display.width, Display.height);
    }
}
