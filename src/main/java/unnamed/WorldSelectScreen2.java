/*
 * Lets the player browse five worlds one at a time and enter the level select for an unlocked one.
 * The constructor loads the world pictures, adds left and right arrow buttons beside the picture
 * and places a TextScroller below the screen middle. updateLabels refreshes the title, the
 * unlock-price text and the buttons whenever the index changes. nextPage and previousPage wrap the
 * index over 0-4, and selectById turns a released arrow into one of those calls. accept starts
 * mode 1 play in the chosen world through a LevelSelectScreen parented to this screen, and for a
 * locked world only returns true.
 */
package unnamed;

public final class WorldSelectScreen2 extends OverlayScreen {

    /**
     * Index 0-4 into worldImages; the first level of world i is at SaveData.levelStars[i * 9].
     */
    private int worldIndex;
    /**
     * listTop, listBottom and listWidth give the scroller area, from just below the screen middle
     * to above the OK button, across the full screen width.
     */
    private int listTop;
    private int listBottom;
    private int listWidth;
    private TextScroller textScroller;
    private String panelTitle;
    private Image2[] worldImages;
    private Image2 lockedImage;
    private Image2 cashIcon;
    /**
     * Rebuilt from SaveData.cash on every drawBody, so a change in cash shows at the next draw.
     */
    private String cashLabel;

    public final void onReset() {
        super.onReset();
        // Loads the world pictures only if there are none yet; the locked image is loaded again on
        // every reset.
        if (this.worldImages == null) {
            this.worldImages = new Image2[5];
            this.worldImages[0] = ImageCache.getImage("/menu/b_world_1.png");
            this.worldImages[1] = ImageCache.getImage("/menu/b_world_2.png");
            this.worldImages[2] = ImageCache.getImage("/menu/b_world_3.png");
            this.worldImages[3] = ImageCache.getImage("/menu/b_world_4.png");
            this.worldImages[4] = ImageCache.getImage("/menu/b_world_5.png");
        }
        this.lockedImage = ImageCache.getImage("/menu/b_world_locked.png");
    }

    public WorldSelectScreen2() {
        this.worldIndex = 0;
        this.listTop = 0;
        this.listBottom = 0;
        this.listWidth = 0;
        this.worldImages = null;
        this.lockedImage = null;
        this.cashIcon = null;
        this.worldIndex = 0;
        this.cashIcon = ImageCache.getImage("/menu/ico_cash.png");
        this.visibleA = true;
        this.showLogo = false;
        Display.texts.get(OptionsMenu.languageIndex, "TID_SURVIVAL");
        this.layoutButtons(MenuImages.okButton, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);
        // The layout below measures worldImages[0], so the pictures must be loaded before it.
        this.worldImages = new Image2[5];
        this.worldImages[0] = ImageCache.getImage("/menu/b_world_1.png");
        this.worldImages[1] = ImageCache.getImage("/menu/b_world_2.png");
        this.worldImages[2] = ImageCache.getImage("/menu/b_world_3.png");
        this.worldImages[3] = ImageCache.getImage("/menu/b_world_4.png");
        this.worldImages[4] = ImageCache.getImage("/menu/b_world_5.png");
        this.lockedImage = ImageCache.getImage("/menu/b_world_locked.png");
        // The picture's top sits two thirds of its height above the middle; e.g. a 320-high screen
        // and a 120-high picture give 160 - 80 = 80.
        final int imageY = Display.height / 2 - 2 * this.worldImages[0].getHeight() / 3;
        // The arrows are centred vertically on the picture and placed just outside its left and
        // right edges; every world uses the size of worldImages[0] for this layout.
        final int arrowY = imageY + this.worldImages[0].getHeight() / 2 - MenuImages.arrowLeft.getHeight() / 2;
        final int leftArrowX = Display.width / 2 - this.worldImages[0].getWidth() / 2 - MenuImages.arrowLeft.getWidth();
        final int rightArrowX = Display.width / 2 + this.worldImages[0].getWidth() / 2;
        // Ids 101 (right) and 100 (left) are handled in selectById and moveLeft/moveRight.
        final MenuButton rightButton = new MenuButton(rightArrowX, arrowY, MenuImages.arrowRight, MenuImages.arrowRightSelected, 101);
        rightButton.setOwner(this);
        rightButton.setAmplitude(1.0f);
        this.addWidget(rightButton);
        final MenuButton leftButton = new MenuButton(leftArrowX, arrowY, MenuImages.arrowLeft, MenuImages.arrowLeftSelected, 100);
        leftButton.setOwner(this);
        leftButton.setAmplitude(-1.0f);
        this.addWidget(leftButton);
        // E.g. screen height 320, line height 14 and an OK button 30 high give listTop 174 and
        // listBottom 320 - 30 - 14 - 3 = 273, a scroller 99 pixels high.
        this.listTop = Display.height / 2 + Display.getFont(0).getLineHeight();
        this.listBottom = Display.height - MenuImages.okButton.getHeight() - Display.getFont(0).getLineHeight() - Display.getFont(0).getLineHeight() / 4;
        this.listWidth = Display.width;
        // listWidth equals the screen width, so the scroller's x works out to 0.
        this.textScroller = new TextScroller(false, (Display.width - this.listWidth) / 2, this.listTop, this.listWidth,
                this.listBottom - this.listTop);
        // Sets the labels for world 0 before the first draw.
        this.updateLabels();
    }

    private void updateLabels() {
        // The title is the one-based world number; e.g. index 2 gives " 3", passed through
        // remapString.
        this.panelTitle = Display.font.remapString(new StringBuffer(" ").append(this.worldIndex + 1).toString());
        // each world spans 9 levels; the world is open once its first level has a score
        if (SaveData.levelStars[this.worldIndex * 9] >= 0) {
            // An open world shows no text and gets both OK and back.
            this.textScroller.setText("");
            this.layoutButtons(MenuImages.okButton, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);
            return;
        }
        // A locked world 1-4 shows its price from worldPrices[worldIndex] followed by the unlock
        // text; e.g. index 2 matches 18 and uses worldPrices[2].
        if (this.worldIndex * 9 == 9) {
            this.textScroller.setText(new StringBuffer().append(Display.font.remapString(new StringBuffer("$").append(SaveData.worldPrices[1]).toString())).append(Display.texts.get(OptionsMenu.languageIndex, "TID_CASH_TO_UNLOCK")).toString());
        } else if (this.worldIndex * 9 == 18) {
            this.textScroller.setText(new StringBuffer().append(Display.font.remapString(new StringBuffer("$").append(SaveData.worldPrices[2]).toString())).append(Display.texts.get(OptionsMenu.languageIndex, "TID_CASH_TO_UNLOCK")).toString());
        } else if (this.worldIndex * 9 == 27) {
            this.textScroller.setText(new StringBuffer().append(Display.font.remapString(new StringBuffer("$").append(SaveData.worldPrices[3]).toString())).append(Display.texts.get(OptionsMenu.languageIndex, "TID_CASH_TO_UNLOCK")).toString());
        } else if (this.worldIndex * 9 == 36) {
            this.textScroller.setText(new StringBuffer().append(Display.font.remapString(new StringBuffer("$").append(SaveData.worldPrices[4]).toString())).append(Display.texts.get(OptionsMenu.languageIndex, "TID_CASH_TO_UNLOCK")).toString());
        }
        // A locked world keeps only the back pair, so OK disappears.
        this.layoutButtons(null, null, MenuImages.back, MenuImages.backSelected);
    }

    public final void onHide() {
    }

    @Override
    public final void drawBody() {
        // Uses the same position as the constructor's imageY, so the arrows stay centred on the
        // picture.
        final int imageX = Display.width / 2 - this.worldImages[0].getWidth() / 2;
        final int imageY = Display.height / 2 - 2 * this.worldImages[0].getHeight() / 3;
        this.cashLabel = Display.font.remapString(new StringBuffer(" ").append(SaveData.cash).toString());
        Painter.drawImage(this.worldImages[this.worldIndex], imageX, imageY, 20);
        // The lock overlay and accept() both go by SaveData.isWorldUnlocked.
        if (!SaveData.isWorldUnlocked(this.worldIndex)) {
            Painter.drawImage(this.lockedImage, imageX, imageY, 20);
        }
        // The title sits one and a half line heights above the picture's top (a quarter, a full
        // line and another quarter).
        TextUtil.drawString(this.panelTitle, Display.width >> 1, imageY - Display.getFont(0).getLineHeight() / 4 - Display.getFont(0).getLineHeight() - Display.getFont(0).getLineHeight() / 4, 33, 0);
        this.textScroller.draw();
        // The cash icon is drawn three lines below the picture, and the amount with a remapped "$"
        // goes to its right at half the icon's height.
        Painter.drawImage(this.cashIcon, Display.width / 2, imageY + this.worldImages[this.worldIndex].getHeight() + 3 * Display.getFont(0).getLineHeight(), 17);
        TextUtil.drawString(new StringBuffer().append(this.cashLabel).append(Display.font.remapString("$")).toString(), Display.width / 2 + this.cashIcon.getWidth(),
                imageY + this.worldImages[this.worldIndex].getHeight() + 3 * Display.getFont(0).getLineHeight() + this.cashIcon.getHeight() / 2, 6, 0);
    }

    @Override
    public final boolean cancel() {
        // With a parent the screen only sets active; without one, GameModeMenu is queued as the
        // next screen first.
        if (this.parent != null) {
            this.active = true;
            return true;
        }
        Screen.setNext(new GameModeMenu());
        this.active = true;
        return true;
    }

    @Override
    public final boolean accept() {
        // A locked world still reports the key as handled and stays on this screen.
        if (!SaveData.isWorldUnlocked(this.worldIndex)) {
            return true;
        }
        // Sets mode 1 and the world before LevelSelectScreen(0) is created and given this screen
        // as its parent.
        GameState.gameMode = 1;
        GameState.world = this.worldIndex;
        Screen.setNext(new LevelSelectScreen(0));
        Screen.getNext().setParent(this);
        this.active = true;
        return true;
    }

    /**
     * Left and right only highlight an arrow; they do not change the world.
     */
    @Override
    public final boolean moveLeft() {
        final MenuItem widget;
        // When no widget has id 100, the key is reported unhandled.
        if ((widget = this.findWidget(100)) != null) {
            widget.setSelected(true);
            return true;
        }
        return false;
    }

    @Override
    public final boolean moveRight() {
        final MenuItem widget;
        if ((widget = this.findWidget(101)) != null) {
            widget.setSelected(true);
            return true;
        }
        return false;
    }

    @Override
    public final boolean nextPage() {
        // Wraps forward; e.g. index 4 goes to 5 and is reset to 0.
        this.worldIndex = this.worldIndex + 1;
        if (this.worldIndex >= 5) {
            this.worldIndex = 0;
        }
        this.updateLabels();
        return true;
    }

    @Override
    public final boolean previousPage() {
        // Wraps backward; e.g. index 0 goes to -1 and is set to 4.
        this.worldIndex = this.worldIndex - 1;
        if (this.worldIndex < 0) {
            this.worldIndex = 4;
        }
        this.updateLabels();
        return true;
    }

    @Override
    public final boolean releaseFire() {
        // Releasing fire behaves exactly like accept.
        return this.accept();
    }

    @Override
    public final boolean selectById(final int id, final boolean pressed) {
        // Widgets that the superclass handles take priority over the arrow ids.
        if (super.selectById(id, pressed)) {
            return true;
        }
        // Arrows act only when pressed is false, after every widget is deselected.
        if (!pressed) {
            this.deselectAll();
            if (id == 100) {
                this.previousPage();
                return true;
            }
            if (id == 101) {
                this.nextPage();
                return true;
            }
        }
        return false;
    }
}
