/*
 * Popup that shows the help text for one game mode and sets that mode's SaveData.showHelpMode flag
 * to false. Modes 0-4 map to description keys 2, 5, 3, 4 and 1; any other value shows empty text
 * and clears showModeHelpDefault instead. OK opens an InfoScreen with this popup as its parent,
 * and back closes the popup by setting active.
 */
package unnamed;

public final class HelpModesScreen extends TiledBackground {

    /**
     * Stays -1 until the constructor stores the given mode.
     */
    private int mode = -1;

    public HelpModesScreen(int mode) {
        super(0,
              PopupConfig.top,
              Display.width,
              PopupConfig.height, true);
        this.onHide();
        ImageCache.getImage("/menu/popup_bg.png");
        this.mode = mode;
        // E.g. mode 1 shows TID_HELP_MODES_DESC_5 and sets showHelpMode1 to false.
        if (this.mode == 0) {
            this.setText(Display.texts.get(OptionsMenu.languageIndex, "TID_HELP_MODES_DESC_2"));
            SaveData.showHelpMode0 = false;
        } else if (this.mode == 1) {
            this.setText(Display.texts.get(OptionsMenu.languageIndex, "TID_HELP_MODES_DESC_5"));
            SaveData.showHelpMode1 = false;
        } else if (this.mode == 2) {
            this.setText(Display.texts.get(OptionsMenu.languageIndex, "TID_HELP_MODES_DESC_3"));
            SaveData.showHelpMode2 = false;
        } else if (this.mode == 3) {
            this.setText(Display.texts.get(OptionsMenu.languageIndex, "TID_HELP_MODES_DESC_4"));
            SaveData.showHelpMode3 = false;
        } else if (this.mode == 4) {
            this.setText(Display.texts.get(OptionsMenu.languageIndex, "TID_HELP_MODES_DESC_1"));
            SaveData.showHelpMode4 = false;
        } else {
            this.setText("");
            SaveData.showModeHelpDefault = false;
        }
        this.layoutButtons(MenuImages.okButton, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);
    }

    @Override
    public final void drawBackground() {
        super.drawBackground();
    }

    @Override
    public final boolean cancel() {
        // Unlike the other popups' cancel, this one closes without checking for a parent.
        this.active = true;
        return true;
    }

    @Override
    public final boolean accept() {
        // OK opens InfoScreen as a child of this popup.
        Screen.setNext(new InfoScreen());
        Screen.getNext().setParent(this);
        this.active = true;
        return true;
    }
}
