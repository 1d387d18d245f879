/*
 * Shows the description of one game mode in a popup and clears that mode's pending flag in
 * SaveData. Mode 1 uses the first description and leads to WorldSelectScreen2 on accept; any other
 * mode uses the second and leads to WorldSelectScreen, which gets this popup's parent. Both accept
 * and cancel set the inherited active flag.
 */
package unnamed;

public final class GameModePopup extends TiledBackground {
  public GameModePopup(int mode) {
    super(0, PopupConfig.top, Display.width, PopupConfig.height, true);
    onShow();
    ImageCache.getImage("/menu/popup_bg.png");
    this.mode = mode;
    if (this.mode == 1) {
      setText(Display.texts.get(OptionsMenu.languageIndex, "TID_GAME_MODES_DESC_1"));
      SaveData.storyPopupPending = false;
    } else {
      setText(Display.texts.get(OptionsMenu.languageIndex, "TID_GAME_MODES_DESC_2"));
      SaveData.survivalPopupPending = false;
    }

    layoutButtons(MenuImages.okButton, MenuImages.okSelected, 
                   MenuImages.back, 
                   MenuImages.backSelected);
  }

  public final void drawBackground() {
    super.drawBackground();
  }

  public final boolean cancel() {
    active = true;
    return true;
  }

  public final boolean accept() {
    if (this.mode == 1) {
      Screen.setNext(new WorldSelectScreen2());
      Screen.getNext().setParent(getParent());
    } else {
      Screen.setNext(new WorldSelectScreen());
      Screen.getNext().setParent(getParent());
    }

    active = true;
    return true;
  }

  private int mode = -1;
}
