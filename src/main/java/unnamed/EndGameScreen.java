/*
 * Popup that shows the end-of-game text on the popup background with a single OK button.
 * drawBackground draws the inherited background first and the popup image afterwards at the screen
 * centre. Accepting calls Display.showMainMenu and sets active.
 */
package unnamed;

public final class EndGameScreen extends TiledBackground {

    private Image2 background;

    public EndGameScreen() {
        super(0,
              PopupConfig.top,
              Display.width,
              PopupConfig.height, true);
        this.onHide();
        this.background = ImageCache.getImage("/menu/popup_bg.png");
        this.setText(Display.texts.get(OptionsMenu.languageIndex, "TID_ENDGAME"));
        this.layoutButtons(MenuImages.okButton, MenuImages.okSelected, null, null);
    }

    @Override
    public final void drawBackground() {
        super.drawBackground();
        Painter.drawImage(this.background, Display.width / 2, Display.height / 2, 3);
    }

    @Override
    public final boolean accept() {
        Display.showMainMenu();
        this.active = true;
        return true;
    }
}
