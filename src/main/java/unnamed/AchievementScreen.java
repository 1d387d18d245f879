/*
 * Shows a popup that announces a newly gained item. The constructor loads every image and string
 * once, from world and type, and sets GameState.popupOpen. drawBackground tiles boxUnder over the
 * whole screen and then draws the popup background at the screen centre. drawBody stacks the "new
 * item" label, the item name and the item picture, measured in font lines from the top edge of
 * that background, while the description goes to the inherited text area below the middle. Only
 * cancel closes the popup, and only when it has a parent; accept and releaseFire return false.
 */
package unnamed;

public final class AchievementScreen extends TiledBackground {
    private Image2 background;
    private String newItemLabel;
    private String itemName;
    private Image2 itemImage;

    public final void onReset() {
        super.onReset();
    }

    /**
     * world and type build the resource names. For example, world 1 and type 3 give
     * /gameplay/fant_1_3.png and TID_NEW_ITEM_1_3. The description key uses type only, giving
     * TID_ITEM_DESC_3.
     */
    public AchievementScreen(int world, int type) {
        super(0,
              PopupConfig.top,
              Display.width,
              PopupConfig.height, true);
        this.background = null;
        this.itemImage = null;
        // Marks a popup as open; cancel clears this flag again.
        GameState.popupOpen = true;
        this.visible = false;
        // Must be loaded before setBounds below, which sizes the text area from this image's
        // width.
        this.background = ImageCache.getImage("/menu/popup_bg.png");
        this.active2 = false;
        Display.texts.get(OptionsMenu.languageIndex, "TID_ACHIEVEMENTS");
        // Only the back pair is given; the right-hand pair is null.
        this.layoutButtons(null, null, MenuImages.back, MenuImages.backSelected);
        this.itemImage = ImageCache.getImage(new StringBuffer("/gameplay/fant_").append(world).append(
                "_").append(type).append(".png").toString());
        // The text area starts half an arrow height below the screen middle.
        final int textTop = Display.height / 2 + MenuImages.arrowLeft.getHeight() / 2;
        // Centres a text box three quarters as wide as the background and three lines tall; e.g. a
        // 320-wide screen and a 240-wide background give x = 160 - 90 = 70 and width 180.
        this.setBounds(Display.width / 2 - 3 * this.background.getWidth() / 8, textTop, 3 * this.background.getWidth() / 4, 3 * Display.font.getLineHeight(), true);
        this.newItemLabel = Display.texts.get(OptionsMenu.languageIndex, "TID_NEW_ITEM");
        this.itemName = Display.texts.get(OptionsMenu.languageIndex, new StringBuffer("TID_NEW_ITEM_").append(world).append(
                "_").append(type).toString());
        this.setText(Display.texts.get(OptionsMenu.languageIndex, new StringBuffer("TID_ITEM_DESC_").append(type).toString()));
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void drawBackground() {
        final int tileWidth = MenuImages.boxUnder.getWidth();
        final int tileHeight = MenuImages.boxUnder.getHeight();
        final int columns = Display.width / tileWidth;
        final int rows = Display.height / tileHeight;
        // Uses <= so one extra column and row cover any remainder; e.g. width 240 with 50-wide
        // tiles gives columns 4 and draws 5 tiles, the last at x = 200.
        for (int i = 0; i <= columns; ++i) {
            for (int j = 0; j <= rows; ++j) {
                Painter.drawImage(MenuImages.boxUnder, i * tileWidth, j * tileHeight, 20);
            }
        }
        Painter.drawImage(this.background, Display.width / 2, Display.height / 2, 3);
    }

    @Override
    public final void drawBody() {
        super.drawBody();
        // The picture is centred horizontally and starts three font lines below the top edge of
        // the centred background; the label and name are drawn one and two lines below that edge.
        final int imageX = Display.width / 2 - this.itemImage.getWidth() / 2;
        final int imageY = Display.height / 2 - this.background.getHeight() / 2 + 3 * Display.getFont(0).getLineHeight();
        Painter.drawImage(this.itemImage, imageX, imageY, 20);
        TextUtil.drawString(this.newItemLabel, Display.width >> 1, Display.height / 2 - this.background.getHeight() / 2 + Display.getFont(0).getLineHeight(),
                            17, 0);
        TextUtil.drawString(this.itemName, Display.width >> 1, Display.height / 2 - this.background.getHeight() / 2 + 2 * Display.getFont(0).getLineHeight(),
                            17, 0);
    }

    @Override
    public final void addElapsed(final float delta) {
        super.addElapsed(delta);
    }

    @Override
    public final boolean cancel() {
        // Only a popup with a parent closes: it clears popupOpen, sets active and returns true.
        // Otherwise the flag stays set and the event is reported unhandled.
        if (this.parent != null) {
            GameState.popupOpen = false;
            this.active = true;
            return true;
        }
        return false;
    }

    @Override
    public final boolean accept() {
        return false;
    }

    @Override
    public final boolean releaseFire() {
        return false;
    }

    @Override
    public final boolean selectById(final int id, final boolean pressed) {
        return super.selectById(id, pressed);
    }
}
