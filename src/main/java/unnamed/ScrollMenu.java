/*
 * Shows word-wrapped text in a clipped rectangle and, when the text is taller than the rectangle,
 * scrolls it with two arrow widgets. setText wraps and measures the text and decides whether
 * scrolling is on. moveUp and moveDown only select an arrow. addElapsed then moves scrollOffset by
 * 60 px per second while that arrow stays selected, and hides the arrow at the limit. drawBody
 * draws each line shifted by scrollOffset, or centres the block vertically when not scrollable.
 */
package unnamed;

import java.util.Vector;

/**
 * Text box showing wrapped lines, scrolled vertically with arrow widgets 100 (up) and 101 (down).
 * scrollOffset runs from 0 at the top down to a negative limit.
 */
public class ScrollMenu extends Screen
{
    /**
     * Wrapped lines from TextUtil.wrapText, one String per drawn row.
     */
    private Vector lines = new Vector();
    /**
     * Also passed to setLocked; when true the arrows are shown and moved in addElapsed.
     */
    private boolean scrollable = false;
    private float scrollOffset = 0.0F;
    /**
     * Pixel height of the wrapped text, compared with height in setText to decide scrolling.
     */
    private int contentHeight = 0;
    private int fontId = 0;
    private int alignment = 17; // text anchor flags
    /**
     * When true, updateBounds leaves x, y, width and height as they are and ignores the requested
     * values.
     */
    private boolean boundsFixed = false;

    /**
     * Removes any earlier arrows by id first so repeated calls do not stack duplicates. Both
     * arrows are then centred horizontally, the up arrow just above the box and the down arrow at
     * its bottom edge. Both start hidden, and addElapsed shows them when there is room to scroll.
     */
    private void addScrollButtons()
    {
        this.removeWidget(100);
        this.removeWidget(101);
        
        int centerX = Display.width / 2 - MenuImages.arrowUp.getWidth() / 2;
        int topY = this.y - MenuImages.arrowUp.getHeight();
        
        AnimatedTextItem upArrow = new AnimatedTextItem(
            centerX,
            topY,
            MenuImages.arrowUp,
            MenuImages.arrowUpSelected,
            100
        );
        upArrow.setOwner(this);
        upArrow.setAmplitude(1.0F);
        this.addWidget(upArrow);
        upArrow.setVisible(false);
        
        int bottomY = this.y + this.height;
        AnimatedTextItem downArrow = new AnimatedTextItem(
            centerX,
            bottomY,
            MenuImages.arrowDown,
            MenuImages.arrowDownSelected,
            101
        );
        downArrow.setOwner(this);
        downArrow.setAmplitude(-1.0F);
        this.addWidget(downArrow);
        downArrow.setVisible(false);
    }

    public ScrollMenu(int x, int y, int width, int height, boolean isScrollable, int fontIndex, boolean fixedBounds, Screen parent)
    {
        this.scrollable = isScrollable;
        this.setLocked(this.scrollable);
        this.fontId = fontIndex;
        this.boundsFixed = fixedBounds;
        // updateBounds copies the requested bounds unless boundsFixed is set.
        this.requestedX = x;
        this.requestedY = y;
        this.requestedWidth = width;
        this.requestedHeight = height;
        this.updateBounds();
        
        if (this.scrollable)
        {
            this.addScrollButtons();
        }
        
        // parent is set last; cancel and accept consume input only when it is non-null.
        this.parent = parent;
    }

    /**
     * Same as the full constructor but leaves fontId 0, alignment 17 and boundsFixed false, and
     * does not assign parent.
     */
    public ScrollMenu(int x, int y, int width, int height, boolean isScrollable)
    {
        this.scrollable = isScrollable;
        this.setLocked(this.scrollable);
        this.requestedX = x;
        this.requestedY = y;
        this.requestedWidth = width;
        this.requestedHeight = height;
        this.updateBounds();
        
        if (this.scrollable)
        {
            this.addScrollButtons();
        }
    }

    public final void setBounds(int x, int y, int width, int height, boolean isScrollable)
    {
        // Turns scrolling on and rebuilds the arrows at the new bounds.
        this.scrollable = true;
        this.setLocked(this.scrollable);
        this.requestedX = x;
        this.requestedY = y;
        this.requestedWidth = width;
        this.requestedHeight = height;
        this.updateBounds();
        
        if (this.scrollable)
        {
            this.addScrollButtons();
        }
    }

    private void updateBounds()
    {
        if (!this.boundsFixed)
        {
            this.x = this.requestedX;
            this.y = this.requestedY;
            this.width = this.requestedWidth;
            this.height = this.requestedHeight;
        }
    }

    public void addElapsed(float delta)
    {
        super.addElapsed(delta);
        
        if (this.scrollable)
        {
            // Up arrow: shown once scrollOffset is below 0. While selected it moves the text down
            // by delta*60 px, clamped at 0, and at 0 it hides and deselects itself.
            MenuItem upButton = this.findWidget(100);
            
            if (upButton != null && !upButton.visible && this.scrollOffset < 0.0F)
            {
                upButton.setVisible(true);
            }
            
            if (upButton != null && upButton.enabled && upButton.visible && upButton.selected)
            {
                if (this.scrollOffset < 0.0F)
                {
                    this.scrollOffset += delta * 60.0F;
                    
                    if (this.scrollOffset > 0.0F)
                    {
                        this.scrollOffset = 0.0F;
                    }
                }
                else
                {
                    upButton.setVisible(false);
                    upButton.setSelected(false);
                }
            }
            
            // maxScroll is minus the height of the lines that do not fit, using integer division
            // for the visible rows. Example: line height 20, 30 lines and height 200 give 10
            // visible rows and maxScroll = -20*(30-10) = -400.
            int maxScroll = -Display.getFont(this.fontId).getLineHeight() * (this.lines.size() - this.height / Display.getFont(this.fontId).getLineHeight());
            MenuItem downButton = this.findWidget(101);
            
            // The down arrow mirrors the up arrow, moving toward maxScroll and hiding once it is
            // reached.
            if (downButton != null && !downButton.visible && this.scrollOffset > maxScroll)
            {
                downButton.setVisible(true);
            }
            
            if (downButton != null && downButton.enabled && downButton.visible && downButton.selected)
            {
                if (this.scrollOffset > maxScroll)
                {
                    this.scrollOffset -= delta * 60.0F;
                    
                    if (this.scrollOffset < maxScroll)
                    {
                        this.scrollOffset = maxScroll;
                    }
                }
                else
                {
                    downButton.setVisible(false);
                    downButton.setSelected(false);
                }
            }
        }
        else
        {
            // Without scrolling, both arrows are forced hidden on every frame.
            MenuItem upButton = this.findWidget(100);
            
            if (upButton != null)
            {
                upButton.setVisible(false);
            }
            
            MenuItem downButton = this.findWidget(101);
            
            if (downButton != null)
            {
                downButton.setVisible(false);
            }
            
        }
    }

    public final void setText(String text)
    {
        this.lines = TextUtil.wrapText(text, "+", this.width);
        // The last line counts only up to its cell height, and scrolling turns on only when this
        // total exceeds the box height.
        this.contentHeight = this.lines.size() * Display.getFont(this.fontId).getLineHeight() - Display.getFont(this.fontId).getCellHeight();
        this.scrollable = this.contentHeight > this.height;
        this.locked = this.scrollable;
        
        if (this.scrollable)
        {
            // a menu made without scrolling gets its arrows once its text no longer fits
            this.addScrollButtons();
            this.lines = TextUtil.wrapText(text, "+", this.width);
            this.contentHeight = this.lines.size() * Display.getFont(this.fontId).getLineHeight();
        }
        
        // Each new text starts scrolled to the top.
        this.scrollOffset = 0.0F;
    }

    public void drawBackground()
    {
    }

    public void drawForeground()
    {
    }

    public void drawBody()
    {
        int lineHeight = Display.getFont(this.fontId).getLineHeight();
        int offsetY = 0;
        
        if (!this.scrollable)
        {
            // Centring example: height 200, line height 20 and 4 lines give offsetY (200-80)/2 =
            // 60.
            offsetY = (this.height - lineHeight * this.lines.size()) / 2;
        }
        
        // Clips to the box so scrolled lines outside it are cut off; the full-screen clip is
        // restored after the loop.
        Painter.setClip(this.x, this.y, this.width, this.height);
        int textX = this.x + this.width / 2;
        
        // Alignment bit 4 anchors lines at the left edge and bit 8 at the right edge; otherwise
        // lines are centred on the box.
        if ((this.alignment & 4) > 0)
        {
            textX = this.x;
        }
        else if ((this.alignment & 8) > 0)
        {
            textX = this.x + this.width;
        }
        
        for (int i = 0; i < this.lines.size(); ++i)
        {
            int drawY = this.y + i * lineHeight + (int) this.scrollOffset + offsetY;
            
            // Lines whose y falls outside 0..Display.height are skipped; lines on screen but
            // outside the box are cut by the clip.
            if (drawY >= 0 && drawY <= Display.height)
            {
                String line = (String) this.lines.elementAt(i);
                TextUtil.drawString(line, textX, drawY, this.alignment, this.fontId);
            }
        }
        
        Painter.setClip(0, 0, Display.width, Display.height);
    }

    /**
     * Consumed only when the right button exists and a parent is set; accept does the same with the
     * left button.
     */
    public boolean cancel()
    {
        MenuItem rightButton = this.findWidget(Screen.RIGHT_BUTTON_ID);
        
        if (rightButton != null && this.parent != null)
        {
            this.active = true;
            return true;
        }
        
        return false;
    }

    public boolean accept()
    {
        MenuItem leftButton = this.findWidget(Screen.LEFT_BUTTON_ID);
        
        if (leftButton != null && this.parent != null)
        {
            this.active = true;
            return true;
        }
        
        return false;
    }

    public boolean releaseFire()
    {
        // A fire release acts as accept.
        return this.accept();
    }

    public boolean moveDown()
    {
        // Selecting the down arrow lets addElapsed scroll down while it stays selected; moveUp
        // does the same with the up arrow.
        if (this.scrollable)
        {
            MenuItem downButton = this.findWidget(101);
            
            if (downButton != null)
            {
                downButton.setSelected(true);
            }
            
            return true;
        }
        
        return false;
    }

    public final boolean releaseDown()
    {
        // The release is consumed whenever scrolling is on, matching moveDown.
        if (this.scrollable)
        {
        }
        return this.scrollable;
    }

    public final boolean moveUp()
    {
        if (this.scrollable)
        {
            MenuItem upButton = this.findWidget(100);
            
            if (upButton != null)
            {
                upButton.setSelected(true);
            }
            
            return true;
        }
        
        return false;
    }

    public final boolean releaseUp()
    {
        if (this.scrollable)
        {
        }
        return this.scrollable;
    }

    public final void layoutScreen()
    {
    }

    public void onHide()
    {
    }

    public void onReset()
    {
        super.onReset();
    }
}
