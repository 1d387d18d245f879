package unnamed;

public final class ExitConfirmScreen extends Popup
{
  public ExitConfirmScreen()
  {
    super(0, PopupConfig.dialogY, Display.width, PopupConfig.dialogHeight, false);
    onHide();
    Display.texts.get(TextIds.language, "TID_SURE_EXIT");
    setMessage(Display.texts.get(TextIds.language, "TID_SURE_EXIT"));
    setButtons(MenuImages.okButton, MenuImages.okSelected, MenuImages.cancel, MenuImages.cancelSelected);
  }

  public final boolean cancel()
  {
    Screen2.show(new MenuScreen());
    return true;
  }

  /**
   * The OK action exits the application. cancel returns to MenuScreen.
   */
  public final boolean back()
  {
    Display.exit();
    return true;
  }
}
