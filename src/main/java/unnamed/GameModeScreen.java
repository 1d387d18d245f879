/*
 * Popup screen where the player flips between two game modes. It shows one icon with a localized
 * header above it, a description text, and two bobbing arrow buttons beside the icon. The arrows
 * carry ids 200 and 201, and selectById routes them to previousPage or nextPage. Those methods
 * wrap modeIndex between 0 and 1 and call updateTitle to fetch both texts again. modeIndex also
 * picks the icon drawn in drawBody, so it must stay within the two-element modeIcons array.
 */
package unnamed;

public final class GameModeScreen extends TiledBackground {
    private int modeIndex = 0;
    private String title;
    private Image2[] modeIcons = null;

    /**
     * Called when the screen view is reset. Delegates to the parent
     * reset and lazily loads the two mode icon sprites
     * (arcade/survival) if they have not been loaded yet.
     */
    public final void onReset() {
        super.onReset();
        if (this.modeIcons == null) {
            this.modeIcons = new Image2[2];
            this.modeIcons[0] = ImageCache.getImage("/menu/ico_arcade.png");
            this.modeIcons[1] = ImageCache.getImage("/menu/ico_survi.png");
        }
    }

    public GameModeScreen() {
        super(0, PopupConfig.top, Display.width, PopupConfig.height, true);
        modeIndex = 0;
        active2 = false;
        Display.texts.get(OptionsMenu.languageIndex, "TID_ACHIEVEMENTS");
        layoutButtons(null, null, MenuImages.back, MenuImages.backSelected);
        modeIcons = new Image2[2];
        modeIcons[0] = ImageCache.getImage("/menu/ico_arcade.png");
        modeIcons[1] = ImageCache.getImage("/menu/ico_survi.png");
        // Places the arrow tops so the arrow centres line up with the centre of the icon drawn in
        // drawBody. With height 320, icon height 64 and arrow height 32 this gives 160 - 64 - 32 +
        // 32 - 16 = 80. The arrow then spans 80..112 around the icon's centre 96, since the icon
        // spans 64..128.
        int iconY = Display.height / 2 - modeIcons[0].getHeight() - MenuImages.arrowLeft.getHeight() + modeIcons[0].getHeight() / 2 - MenuImages.arrowLeft.getHeight() / 2;
        // The arrows sit half an icon width clear of the centred icon on each side. MenuButton
        // takes these values as its x and y.
        int leftX = Display.width / 2 - modeIcons[0].getWidth() - MenuImages.arrowLeft.getWidth();
        int rightX = Display.width / 2 + modeIcons[0].getWidth();
        MenuButton rightBtn = new MenuButton(rightX, iconY, MenuImages.arrowRight, MenuImages.arrowRightSelected, 201);
        rightBtn.setOwner(this);
        rightBtn.setAmplitude(1.0F);
        addWidget(rightBtn);
        MenuButton leftBtn = new MenuButton(leftX, iconY, MenuImages.arrowLeft, MenuImages.arrowLeftSelected, 200);
        leftBtn.setOwner(this);
        // The negative amplitude makes the left arrow's bob mirror the right one, so both arrows
        // move away from the icon at the same moment.
        leftBtn.setAmplitude(-1.0F);
        addWidget(leftBtn);
        // The arrow-height terms cancel, so the screen's own bounds start at mid-height and end at
        // the top of the back button.
        int topY = Display.height / 2 - MenuImages.arrowLeft.getHeight() + MenuImages.arrowLeft.getHeight();
        int bottomY = Display.height - MenuImages.back.getHeight();
        setBounds(0, topY, Display.width, bottomY - topY, true);
        updateTitle();
    }

    private void updateTitle() {
        // Keys are numbered from 1, so modeIndex 0 reads TID_GAME_MODES_HEADER_1 and
        // TID_GAME_MODES_DESC_1.
        this.title = Display.texts.get(OptionsMenu.languageIndex, new StringBuffer("TID_GAME_MODES_HEADER_").append(this.modeIndex + 1).toString());
        setText(Display.texts.get(OptionsMenu.languageIndex, new StringBuffer("TID_GAME_MODES_DESC_").append(this.modeIndex + 1).toString()));
    }

    public final void onHide() {
    }

    public final void drawBody() {
        super.drawBody();
        int iconX = Display.width / 2 - modeIcons[0].getWidth() / 2;
        int iconY = Display.height / 2 - modeIcons[0].getHeight() - MenuImages.arrowLeft.getHeight();
        Painter.drawImage(modeIcons[modeIndex], iconX, iconY, 20);
        // Anchor 20 is TOP|LEFT and 33 is HCENTER|BOTTOM. The title's bottom sits 1.5 line heights of
        // font 0 above the icon top.
        TextUtil.drawString(title, Display.width >> 1, iconY - Display.getFont(0).getLineHeight() / 4 - Display.getFont(0).getLineHeight() - Display.getFont(0).getLineHeight() / 4, 33, 0);
    }

    public final void addElapsed(float delta) {
        super.addElapsed(delta);
    }

    /**
     * Only a screen that has a parent takes cancel; it sets active and reports the key as
     * consumed.
     */
    public final boolean cancel() {
        if (parent != null) {
            active = true;
            return true;
        } else {
            return false;
        }
    }

    public final boolean moveDown() {
        return false;
    }

    /**
     * Left and right only move the selection onto an arrow widget. The mode changes when
     * selectById gets that arrow's id with pressed false.
     */
    public final boolean moveLeft() {
        MenuItem menuItem;
        if ((menuItem = findWidget(200)) != null) {
            menuItem.setSelected(true);
            return true;
        } else {
            return false;
        }
    }

    public final boolean moveRight() {
        MenuItem menuItem;
        if ((menuItem = findWidget(201)) != null) {
            menuItem.setSelected(true);
            return true;
        } else {
            return false;
        }
    }

    public final boolean nextPage() {
        // Wraps around, so with two modes index 1 steps back to 0.
        ++modeIndex;
        if (modeIndex >= 2) {
            modeIndex = 0;
        }
        updateTitle();
        return true;
    }

    public final boolean previousPage() {
        --modeIndex;
        if (modeIndex < 0) {
            modeIndex = 1;
        }
        updateTitle();
        return true;
    }

    public final boolean releaseFire() {
        GameModeScreen gameModeScreen = this;
        return false;
    }

    public final boolean selectById(int id, boolean pressed) {
        // The base class handles the id first. Mode changes happen only when it declines and pressed is
        // false.
        if (super.selectById(id, pressed)) {
            return true;
        } else if (!pressed) {
            deselectAll();
            switch (id) {
                case 200:
                    previousPage();
                    return true;
                case 201:
                    nextPage();
                    return true;
            }
        }
        return false;
    }
}
