package unnamed;

public final class QuitConfirmScreen extends TiledBackground {
    public QuitConfirmScreen() {
        super(0, PopupConfig.top, Game.screenWidth, PopupConfig.height, false);
        this.onHide();
        Game.strings.get(OptionsMenu.languageIndex, "TID_SURE_QUIT");
        this.setMessage(Game.strings.get(OptionsMenu.languageIndex, "TID_SURE_QUIT"));
        this.layoutButtons(MenuImages.okButton, MenuImages.okSelected, MenuImages.cancel, MenuImages.cancelSelected);
    }

    /**
     * Confirming quits: it clears the current screen, sets state 3 and clears the popup and
     * running flags before resetting gameplay.
     */
    @Override
    public final boolean back() {
        Screen.setCurrent((Screen) null);
        Game.state = 3;
        GameState.popupOpen = false;
        GameState.running = false;
        Game.resetGameplay();
        Game.refresh();
        return true;
    }
}
