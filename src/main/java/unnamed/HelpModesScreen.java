package unnamed;

/**
 * Explains one game mode and clears its showModeHelp flag.
 */
public final class HelpModesScreen extends TiledBackground {

    private int mode = -1;

    public HelpModesScreen(int mode) {
        super(0,
              PopupConfig.top,
              Game.screenWidth,
              PopupConfig.height, true);
        this.onHide();
        ImageCache.getImage("/menu/popup_bg.png");
        this.mode = mode;
        // Mode numbers do not match the text numbers: 0 shows DESC_2, 1 shows DESC_5, 2 shows
        // DESC_3, 3 shows DESC_4 and 4 shows DESC_1. Any other mode shows an empty message.
        if (this.mode == 0) {
            this.setMessage(Game.strings.get(OptionsMenu.languageIndex, "TID_HELP_MODES_DESC_2"));
            SaveData.showModeHelp2 = false;
        } else if (this.mode == 1) {
            this.setMessage(Game.strings.get(OptionsMenu.languageIndex, "TID_HELP_MODES_DESC_5"));
            SaveData.showModeHelp5 = false;
        } else if (this.mode == 2) {
            this.setMessage(Game.strings.get(OptionsMenu.languageIndex, "TID_HELP_MODES_DESC_3"));
            SaveData.showModeHelp3 = false;
        } else if (this.mode == 3) {
            this.setMessage(Game.strings.get(OptionsMenu.languageIndex, "TID_HELP_MODES_DESC_4"));
            SaveData.showModeHelp4 = false;
        } else if (this.mode == 4) {
            this.setMessage(Game.strings.get(OptionsMenu.languageIndex, "TID_HELP_MODES_DESC_1"));
            SaveData.showModeHelp1 = false;
        } else {
            this.setMessage("");
            SaveData.showModeHelpDefault = false;
        }
        this.layoutButtons(MenuImages.okButton, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);
    }

    @Override
    public final void drawBackground() {
        super.drawBackground();
    }

    /**
     * Always returns true, with or without a parent.
     */
    @Override
    public final boolean cancel() {
        HelpModesScreen helpModesScreen = this;
        helpModesScreen.active = true;
        return true;
    }

    @Override
    public final boolean back() {
        // OK opens ModeSetupScreen as a child of this popup.
        Screen.setNext(new ModeSetupScreen());
        Screen.getNext().setParent(this);
        this.active = true;
        return true;
    }
}
