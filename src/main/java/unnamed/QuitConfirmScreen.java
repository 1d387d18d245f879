/*
 * Confirmation popup for quitting, with OK and cancel buttons. Accepting clears the current
 * screen, sets Display.state to 3, clears popupOpen and playing, then resets gameplay and shows
 * the main menu, in that order.
 */
package unnamed;

public final class QuitConfirmScreen extends TiledBackground {
    public QuitConfirmScreen() {
        super(0, PopupConfig.top, Display.width, PopupConfig.height, false);
        this.onHide();
        Display.texts.get(OptionsMenu.languageIndex, "TID_SURE_QUIT");
        this.setText(Display.texts.get(OptionsMenu.languageIndex, "TID_SURE_QUIT"));
        this.layoutButtons(MenuImages.okButton, MenuImages.okSelected, MenuImages.cancel, MenuImages.cancelSelected);
    }

    @Override
    public final boolean accept() {
        Screen.setCurrent(null);
        Display.state = 3;
        GameState.popupOpen = false;
        GameState.playing = false;
        Display.resetGameplay();
        Display.showMainMenu();
        return true;
    }
}
