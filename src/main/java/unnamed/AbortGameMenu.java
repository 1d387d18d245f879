package unnamed;

public final class AbortGameMenu extends TiledBackground
{
    public AbortGameMenu()
    {
        super(0, PopupConfig.top, Display.width, PopupConfig.height, false);
        this.onHide();
        this.setText(Display.texts.get(OptionsMenu.languageIndex, "ABORT_GAME_TEXT"));
        this.layoutButtons(MenuImages.okButton, MenuImages.okSelected, MenuImages.cancel, MenuImages.cancelSelected);
    }

    public final boolean cancel()
    {
        // Without a parent, the cancel is left unconsumed.
        if (this.parent == null)
        {
            return false;
        }
        
        this.active = true;
        return true;
    }

    /**
     * Ends the game. State is reset before the new StarGoalBar is built, and then the game is
     * flagged as over with Display.state 4.
     */
    public final boolean accept()
    {
        GameState.reset();
        Screen.setCurrent(new StarGoalBar());
        Display.state = 4;
        GameState.gameOver = true;
        this.active = true;
        return true;
    }
}
