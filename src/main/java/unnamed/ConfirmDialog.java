/*
 * Shows a yes/no overlay under a scrolling header, with buttons 200 ("no") and 201 ("yes") kept in
 * step with the selection field as 200 + selection. Up and down keys toggle selection. Fire and a
 * released button both end in accept, and selectById reads focus back into selection. accept
 * leaves to the main menu through cancel; with resetGame set and "yes" chosen, it first reloads
 * texts and stores achievements and save data.
 */
package unnamed;

public final class ConfirmDialog extends OverlayScreen {
  public ConfirmDialog() {
    layoutButtons(MenuImages.okButton, MenuImages.okSelected, 
    
                   MenuImages.back, 
                   MenuImages.backSelected);
    String header = Display.texts.get(OptionsMenu.languageIndex, "ID_GET_FULL_VERSION_HEADER");
    // The header spans the full width, starting a quarter of the way down and a quarter of the
    // screen height tall.
    this.headerBox = new TextScroller(false, 0, Display.height / 4, Display.width, Display.height / 4);
    this.headerBox.setText(header);
    // Centres the button horizontally: with a width of 240 and a button 100 wide, x is 70.
    int x = Display.width / 2 - MenuImages.button.getWidth() / 2;
    int y;
    ImageTextButton button;
    (button = new ImageTextButton(x, y = Display.height / 2 + MenuImages.button.getHeight(), MenuImages.button, MenuImages.buttonSelected, MenuImages.button, 200))
        .setLabel(Display.texts.get(OptionsMenu.languageIndex, "ID_NO"));
    addWidget(button);
    // "no" sits one button height below mid-screen and "yes" (4 * h / 2, that is 2h) one more
    // height below it; with height 320 and h 40 they start at 200 and 240.
    x = Display.width / 2 - MenuImages.button.getWidth() / 2;
    (button = new ImageTextButton(x, y = Display.height / 2 + 4 * MenuImages.button.getHeight() / 2, MenuImages.button, MenuImages.buttonSelected, MenuImages.button, 201))
        .setLabel(Display.texts.get(OptionsMenu.languageIndex, "ID_YES"));
    addWidget(button);
    this.selection = 0;
    findWidget(200).setFocused(true);
  }

  /**
   * The reset question of the options: its yes resets the game. selection is the button focused
   * first.
   */
  public ConfirmDialog(boolean resetGame, int selection, boolean locked, Screen parent) {
    this();
    this.resetGame = resetGame;
    this.headerBox.setText(Display.texts.get(OptionsMenu.languageIndex, "TID_SURE_RESET"));
    setLocked(locked);
    setParent(parent);
    this.selection = selection;
    // selection must be 0 or 1 so that 200 + selection names one of the two buttons; focus is
    // cleared first so only that button ends up focused.
    this.unfocusAll();
    findWidget(200 + selection).setFocused(true);
  }

  public final void onHide() {
    columnCount = 0;
    rowCount = height;
  }

  public final void drawBody() { 
      this.headerBox.draw(); 
  }

  public final boolean cancel() {
    Screen.setCurrent(new MainMenuScreen());
    return true;
  }

  public final boolean accept() {
    // Selection 0 leaves to the main menu. Selection 1 of the reset question resets achievements
    // and progress, stores them and leaves; on the trial question the key is only consumed.
    if(this.selection == 0) cancel();
    else if(this.resetGame) {
      OptionsMenu.reloadTexts();
      AchievementStore.save();
      SaveData.save();
      cancel();
    }
    return true;
  }

  public final boolean releaseFire() {
    return accept();
  }

  public final boolean releaseDown() {
    // 1 - selection flips 0 to 1 and 1 to 0, so with two buttons up and down do the same thing.
    this.selection = 1 - this.selection;
    this.unfocusAll();
    findWidget(200 + this.selection).setFocused(true);
    return true;
  }

  public final boolean releaseUp() {
    this.selection = 1 - this.selection;
    this.unfocusAll();
    findWidget(200 + this.selection).setFocused(true);
    return true;
  }

  public final boolean selectById(int id, boolean pressed) {
    if (pressed) {
      // Clearing focus on press leaves only the button the parent focuses, which is then read back
      // into selection.
      this.unfocusAll();
    }
    if(super.selectById(id, pressed)) {
      if(this.findWidget(200).isFocused()) {
        this.selection = 0;
      } else if(this.findWidget(201).isFocused()) {
        this.selection = 1;
      }
      return true;
    } else {
      // On release that the parent did not handle, ids 200 and 201 are routed to accept.
      if (!pressed) {
        this.deselectAll();
        if(id >= 200 && id <= 201) {
          // accept acts on the stored selection, not on id, so it follows whichever button the
          // last press focused.
          return accept();
        }
      }
      return false;
    }
  }

  // 0 = "no" button, 1 = "yes" button
  private int selection = 0;
  private TextScroller headerBox;
  private boolean resetGame = false;
}
