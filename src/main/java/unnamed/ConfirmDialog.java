package unnamed;

/**
 * Two-button dialog. selection 0 and 1 map to widget ids 200 and 201, and focus always follows 200
 * + selection.
 */
public final class ConfirmDialog extends OverlayScreen {
  public ConfirmDialog() {
    layoutButtons(MenuImages.okButton, MenuImages.okSelected, 
    
                   MenuImages.back, 
                   MenuImages.backSelected);
    String header = Game.text.getString(OptionsMenu.languageIndex, "ID_GET_FULL_VERSION_HEADER");
    int x = Game.width / 2 - MenuImages.button.getWidth() / 2;
    int y;
    ImageTextButton button;
    (button = new ImageTextButton(x, y = Game.height / 2 + MenuImages.button.getHeight(), MenuImages.button, MenuImages.buttonSelected, MenuImages.button, 200))
        .setLabel(Game.text.getString(OptionsMenu.languageIndex, "ID_NO"));
    addWidget(button);
    x = Game.width / 2 - ((Image2)null).getWidth() / 2;
    (button = new ImageTextButton(x, y = Game.height / 2 + 4 * ((Image2)null).getHeight() / 2, MenuImages.button, MenuImages.buttonSelected, MenuImages.button, 201))
        .setLabel(Game.text.getString(OptionsMenu.languageIndex, "ID_YES"));
    addWidget(button);
    this.selection = 0;
    // Initial focus matches selection 0.
    findWidget(200).setFocused(true);
  }

  public final void onHide() {
    int currentWidth = this.width;
    columnCount = 0;
    rowCount = height;
  }

  public final void drawBody() { 
      ((TextScroller)null).draw(); 
  }

  public final boolean cancel() {
    Screen.setCurrent(new MainMenuScreen());
    return true;
  }

  public final boolean back() {
    // Only selection 0 leaves to the main menu. With selection 1 the key is consumed and nothing
    // happens.
    if(this.selection == 0) cancel();
    return true;
  }

  public final boolean handleBack() {
    return back();
  }

  public final boolean pagePrev() {
    // With two buttons, previous and next both just toggle 0 and 1.
    this.selection = 1 - this.selection;
    this.unfocusAll();
    findWidget(200 + this.selection).setFocused(true);
    return true;
  }

  public final boolean pageNext() {
    this.selection = 1 - this.selection;
    this.unfocusAll();
    findWidget(200 + this.selection).setFocused(true);
    return true;
  }

  public final boolean selectById(int id, boolean pressed) {
    if (pressed) {
      // Clearing focus on press leaves only the widget the parent marks as focused.
      this.unfocusAll();
    }
    if(super.selectById(id, pressed)) {
      // Keeps selection in step with whichever button the parent focused.
      if(this.findWidget(200).isFocused()) {
        this.selection = 0;
      } else if(this.findWidget(201).isFocused()) {
        this.selection = 1;
      }
      return true;
    } else {
      // On release that the parent did not handle, ids 200 and 201 are routed to back.
      if (!pressed) {
        this.deselectAll();
        if(id >= 200 && id <= 201) {
          return back();
        }
      }
      return false;
    }
  }

  // 0 = "no" button, 1 = "yes" button
  private int selection = 0;
}
