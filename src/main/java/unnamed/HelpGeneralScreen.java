/*
 * Popup that shows the general help text, built from a shared heading plus a touch or non-touch
 * description chosen by Display.touchScreen, with only a back button. cancel closes it by setting
 * active only when it has a parent and otherwise reports the key unhandled; accept returns false.
 */
package unnamed;

public final class HelpGeneralScreen extends TiledBackground {

    public HelpGeneralScreen() {
        super(0,
              PopupConfig.top,
              Display.width,
              PopupConfig.height, true, 0, false, null);
        this.onHide();
        Display.texts.get(OptionsMenu.languageIndex, "");
        // Touch devices get the touch variant of the description; both branches lay out the same
        // back button.
        if (Display.touchScreen) {
            this.setText(Display.texts.get(OptionsMenu.languageIndex, "TID_HELP_GENERAL_JAVA")
            + Display.texts.get(OptionsMenu.languageIndex, "TID_HELP_GENERAL_DESC_TOUCH"));
            this.layoutButtons(null, null, MenuImages.back, MenuImages.backSelected);
            return;
        }
        this.setText(Display.texts.get(OptionsMenu.languageIndex, "TID_HELP_GENERAL_JAVA")
        + Display.texts.get(OptionsMenu.languageIndex, "TID_HELP_GENERAL_DESC"));
        this.layoutButtons(null, null, MenuImages.back, MenuImages.backSelected);
    }

    @Override
    public final boolean cancel() {
        if (this.parent != null) {
            this.active = true;
            return true;
        }
        return false;
    }

    @Override
    public final boolean accept() {
        return false;
    }
}
