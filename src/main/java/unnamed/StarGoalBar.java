/*
 * In-game HUD screen that draws the goal header, time limit, cash and a vertical star progress bar
 * from GameState and GameStats each frame. drawBackground builds the texts for the current goal
 * type and draws them. drawForeground draws the bar, fills it toward the three-star target and
 * places the one-, two- and three-star markers along it. Game mode 2 gets only a score line and no
 * bar. Directional input is refused and the soft keys are routed through handleKey. Both showing
 * the screen and cancel queue a PauseMenu with this screen as its parent.
 */
package unnamed;

public final class StarGoalBar extends Screen
{
    private Image2 barFillImage;
    private Image2 barBgImage;
    private Image2[] starImages; // one-, two- and three-star markers
    private Image2 cashIcon;

    /**
     * These texts are rebuilt on every drawBackground call, so they follow the current stats.
     */
    private String cashText;
    private String headerText;
    private String bonusText;

    /**
     * The screen starts invisible and loads the bar, star and cash images once. The first two
     * layoutButtons image slots are null and the last two hold the pause image.
     */
    public StarGoalBar()
    {
        this.cashIcon = null;
        this.barFillImage = null;
        this.barBgImage = null;
        this.starImages = null;
        this.visible = false;
        
        this.barFillImage = ImageCache.getImage("/menu/bar_fill.png");
        this.barBgImage = ImageCache.getImage("/menu/bar_bg.png");
        this.starImages = new Image2[3];

        this.starImages[0] = ImageCache.getImage("/menu/bar_1star.png");
        this.starImages[1] = ImageCache.getImage("/menu/bar_2star.png");
        this.starImages[2] = ImageCache.getImage("/menu/bar_3star.png");
        this.cashIcon = ImageCache.getImage("/menu/ico_cash.png");
        this.layoutButtons(null, null, MenuImages.pause, MenuImages.pause);
    }

    public final void drawBackground()
    {
        // Cash is prefixed with a space and passed through remapString, as every number drawn here
        // is.
        this.cashText = Display.font.remapString(new StringBuffer(" ").append(SaveData.cash).toString());
        this.bonusText = "";

        // The goal type picks the header key and counter: 0 score with time limit, 1 kills, 2
        // hits, 3 coins, 4 score. Any other type shows a single space.
        if (GameState.gameMode == 1)
        {
            if (GameState.goalType == 3)
            {
                this.headerText = new StringBuffer()
                .append(Display.texts.get(OptionsMenu.languageIndex, "TID_GOAL_HEADER_4"))
                .append(Display.font.remapString(new StringBuffer(" ").append(GameStats.coins).append("  ").toString()))
                .toString();
            }
            else if (GameState.goalType == 2)
            {
                this.headerText = new StringBuffer()
                .append(Display.texts.get(OptionsMenu.languageIndex, "TID_GOAL_HEADER_3"))
                .append(Display.font.remapString(new StringBuffer(" ").append(GameStats.hits).append("  ").toString()))
                .toString();
            }
            else if (GameState.goalType == 0)
            {
                // Only goal type 0 fills bonusText, with the time limit formatted by the font; the
                // other types leave it empty.
                String timeText = Display.font.formatTime((long) GameState.timeLimit);
                this.bonusText = Display.font.remapString(new StringBuffer(" ").append(timeText).toString());
                this.headerText = new StringBuffer()
                .append(Display.texts.get(OptionsMenu.languageIndex, "TID_GOAL_HEADER_1"))
                .append(Display.font.remapString(new StringBuffer(" ").append(GameStats.score).append("  ").toString()))
                .toString();
            }
            else if (GameState.goalType == 4)
            {
                this.headerText = new StringBuffer()
                .append(Display.texts.get(OptionsMenu.languageIndex, "TID_GOAL_HEADER_5"))
                .append(Display.font.remapString(new StringBuffer(" ").append(GameStats.score).append("  ").toString()))
                .toString();
            }
            else if (GameState.goalType == 1)
            {
                this.headerText = new StringBuffer()
                .append(Display.texts.get(OptionsMenu.languageIndex, "TID_GOAL_HEADER_2"))
                .append(Display.font.remapString(new StringBuffer(" ").append(GameStats.kills).append("  ").toString()))
                .toString();
            }
            else
            {
                this.headerText = " ";
            }

            // Bonus text sits at the top-left corner and the header at x = Display.width on the top
            // edge. The cash icon sits at the bottom-left corner.
            TextUtil.drawString(this.bonusText, 0, 0, 20, 0);
            TextUtil.drawString(this.headerText, Display.width, 0, 24, 0);
            Painter.drawImage(this.cashIcon, 0, Display.height, 36);
            TextUtil.drawString(this.cashText, this.cashIcon.getWidth(), Display.height - this.cashIcon.getHeight() / 2, 6, 0);
        }
        else if (GameState.gameMode == 2)
        {
            // Mode 2 draws only a fixed "Score: " line with the current score.
            this.headerText = Display.font.remapString(new StringBuffer("Score: ").append(GameStats.score).append("  ").toString());
            TextUtil.drawString(this.headerText, Display.width, 0, 24, 0);
        }
    }

    public final void drawForeground()
    {
        if (GameState.gameMode == 2)
        {
            return;
        }

        float barWidth = this.barBgImage.getWidth();
        float barHeight = this.barBgImage.getHeight();
        float starWidth = this.starImages[0].getWidth();
        // The bar slides in from the right edge. slideOffset 0 puts it at x = Display.width, and 1
        // puts it 20 px inside.
        float barX = Display.width - 20 * GameState.slideOffset;
        float barY = Display.height / 2 - barHeight / 2.0F;

        Painter.drawScaled(this.barBgImage, barX, barY, 0.0F, 0.0F, 1.0F, 1.0F);

        float currentProgress = 0.0F;
        // Each target is the level's goal plus one; the full bar height stands for star3Target.
        float star1Target = 1 + GameState.oneStarGoals[GameState.level];
        float star2Target = 1 + GameState.twoStarGoals[GameState.level];
        float star3Target = 1 + GameState.threeStarGoals[GameState.level];

        // Same goal-type-to-counter mapping as drawBackground; any other type leaves progress at
        // 0.
        if (GameState.goalType == 0 || GameState.goalType == 4)
        {
            currentProgress = GameStats.score;
        }
        else if (GameState.goalType == 2)
        {
            currentProgress = GameStats.hits;
        }
        else if (GameState.goalType == 3)
        {
            currentProgress = GameStats.coins;
        }
        else if (GameState.goalType == 1)
        {
            currentProgress = GameStats.kills;
        }

        if (Settings.isBoosted())
        {
            currentProgress *= 1.2F; // 20% boost
        }

        // Example: progress 450 against star3Target 1001 gives 44.96 percent. Results are clamped
        // to 0..100.
        float progressPercent = 100.0F * (currentProgress / star3Target);

        if (progressPercent > 100.0F)
        {
            progressPercent = 100.0F;
        }

        if (progressPercent < 0.0F)
        {
            progressPercent = 0.0F;
        }

        // The fill grows from the bottom up. Its top sits (100 - percent)% of the bar height below
        // barY, and the same fraction is passed to drawScaled. At 44.96% on a 200 px bar the top
        // is about 110 px down and the fraction is about 0.55.
        Painter.drawScaled(this.barFillImage, barX, barY + barHeight * (100.0F - progressPercent) / 100.0F, 0.0F, 1.0F - progressPercent / 100.0F, 1.0F, 1.0F);

        // Markers sit at heights proportional to their target over star3Target, measured up from
        // the bar bottom, so the three-star marker always lands at barY. Example: star1Target 301
        // and star3Target 1001 put the first marker about 0.70 of barHeight below barY.
        float delta1 = star1Target / star3Target;
        // All markers share the bar's right edge.
        float iconX = barX + barWidth - starWidth;

        Painter.drawScaled(this.starImages[0], iconX, barY + (1.0F - delta1) * barHeight, 0.0F, 0.0F, 1.0F, 1.0F);
        Painter.drawScaled(this.starImages[1], iconX, barY + (1.0F - star2Target / star3Target) * barHeight, 0.0F, 0.0F, 1.0F, 1.0F);
        Painter.drawScaled(this.starImages[2], iconX, barY + (1.0F - star3Target / star3Target) * barHeight, 0.0F, 0.0F, 1.0F, 1.0F);
    }

    public final void drawBody()
    {
    }

    public final void onShow()
    {
        // Showing this screen immediately queues a PauseMenu parented to it, the same as cancel.
        Screen.setNext(new PauseMenu());
        Screen.getNext().setParent(this);
        this.active = true;
    }

    public final boolean cancel()
    {
        Screen.setNext(new PauseMenu());
        Screen.getNext().setParent(this);
        this.active = true;
        return true;
    }

    public final boolean releaseFire()
    {
        // Returns false so this input is not consumed here, as do the directional and page
        // handlers below.
        return false;
    }

    public final boolean moveLeft()
    {
        return false;
    }

    public final boolean moveRight()
    {
        return false;
    }

    public final boolean previousPage()
    {
        return false;
    }

    public final boolean nextPage()
    {
        return false;
    }

    public final boolean moveUp()
    {
        return false;
    }

    public final boolean releaseUp()
    {
        return false;
    }

    public final boolean moveDown()
    {
        return false;
    }

    public final boolean releaseDown()
    {
        return false;
    }
    
    public final boolean handleKey(ValueFlag keyInfo)
    {
        // With enabled false, the soft keys map to accept and cancel after the selection is cleared.
        // With enabled true, they go to pressLeftSoft and pressRightSoft. Other keys are never consumed.
        if (!keyInfo.enabled)
        {
            this.deselectAll();
            
            if (keyInfo.value == Display.leftSoftKey)
            {
                return this.accept();
            }
            if (keyInfo.value == Display.rightSoftKey)
            {
                return this.cancel();
            }
            
            return false;
        }
        
        if (keyInfo.value == Display.leftSoftKey)
        {
            return this.pressLeftSoft();
        }
        if (keyInfo.value == Display.rightSoftKey)
        {
            return this.pressRightSoft();
        }
        
        return false;
    }

    /**
     * Always returns false. When the base class does not take the id and pressed is false,
     * the current selection is cleared.
     */
    public final boolean selectById(int id, boolean pressed)
    {
        if (super.selectById(id, pressed))
        {
            return false;
        }
        
        if (!pressed)
        {
            this.deselectAll();
        }
        
        return false;
    }

    /**
     * No per-frame update; every value is read while drawing.
     */
    public final void addElapsed(float delta)
    {
    }
}
