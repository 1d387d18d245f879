/*
 * Full-width popup asking the player to confirm leaving. Its question is looked up in the current
 * language, and its two buttons use the shared OK and cancel images.
 */
package unnamed;

public final class ExitConfirmScreen extends TiledBackground
{
  public ExitConfirmScreen()
  {
    // The popup's top edge and height come from PopupConfig.
    super(0, PopupConfig.top, Display.width, PopupConfig.height, false);
    onHide();
    Display.texts.get(OptionsMenu.languageIndex, "TID_SURE_EXIT");
    setText(Display.texts.get(OptionsMenu.languageIndex, "TID_SURE_EXIT"));
    layoutButtons(MenuImages.okButton, MenuImages.okSelected, MenuImages.cancel, MenuImages.cancelSelected);
  }

  public final boolean cancel()
  {
    Screen.setCurrent(new MainMenuScreen());
    return true;
  }

  /**
   * The OK action exits the application. cancel returns to MainMenuScreen.
   */
  public final boolean accept()
  {
    Display.exit();
    return true;
  }
}
