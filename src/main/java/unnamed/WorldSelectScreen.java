/*
 * Survival-mode picker that cycles through five worlds. The constructor loads the world images,
 * places left and right arrow buttons (ids 100 and 101) beside the centered image, and sizes a
 * text panel below it. updateTitle refreshes the title, panel text and buttons each time
 * worldIndex changes. Unlocked worlds show their best survival score with OK and back buttons;
 * locked worlds show an unlock hint with back only. accept fills GameState for survival on the
 * chosen world.
 */
package unnamed;

public final class WorldSelectScreen extends OverlayScreen
{
  private Image2[] worldImages;

  private int worldIndex;
  private TextScroller infoPanel;
  private int panelTop;
  private int panelBottom;
  private int panelWidth;
  private String titleText;
  private Image2 lockedImage;

  public final void onReset()
  {
    super.onReset();
    // World images are reloaded only if the array was cleared, while the locked overlay is fetched
    // on every reset.
    if (this.worldImages == null) {
      this.worldImages = new Image2[5];
      this.worldImages[0] = ImageCache.getImage("/menu/b_world_1.png");
      this.worldImages[1] = ImageCache.getImage("/menu/b_world_2.png");
      this.worldImages[2] = ImageCache.getImage("/menu/b_world_3.png");
      this.worldImages[3] = ImageCache.getImage("/menu/b_world_4.png");
      this.worldImages[4] = ImageCache.getImage("/menu/b_world_5.png");
    }
    this.lockedImage = ImageCache.getImage("/menu/b_world_locked.png");
  }

  public WorldSelectScreen()
  {
    this.worldImages = null;
    this.lockedImage = null;
    this.panelTop = 0;
    this.panelBottom = 0;
    this.panelWidth = 0;
    this.worldIndex = 0; // Start from the first world
    visible = true;
    locked = false;
    Display.texts.get(OptionsMenu.languageIndex, "TID_SURVIVAL");
    layoutButtons(MenuImages.okButton, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);
    this.worldImages = new Image2[5];
    this.worldImages[0] = ImageCache.getImage("/menu/b_world_1.png");
    this.worldImages[1] = ImageCache.getImage("/menu/b_world_2.png");
    this.worldImages[2] = ImageCache.getImage("/menu/b_world_3.png");
    this.worldImages[3] = ImageCache.getImage("/menu/b_world_4.png");
    this.worldImages[4] = ImageCache.getImage("/menu/b_world_5.png");

    this.lockedImage = ImageCache.getImage("/menu/b_world_locked.png");

    // The image is placed so two thirds of its height lie above the screen center. Arrows are
    // centered on it vertically and sit flush against its sides. With height 320 and image height
    // 120, imageY is 160 - 80 = 80.
    int imageY = (Display.height / 2) - ((2 * this.worldImages[0].getHeight()) / 3);
    int arrowY = imageY + (this.worldImages[0].getHeight() / 2) - (MenuImages.arrowLeft.getHeight() / 2);
    int arrowLeftX = (Display.width / 2) - (this.worldImages[0].getWidth() / 2) - MenuImages.arrowLeft.getWidth();
    int arrowRightX = (Display.width / 2) + (this.worldImages[0].getWidth() / 2);
    MenuButton rightButton = new MenuButton(arrowRightX, arrowY, MenuImages.arrowRight, MenuImages.arrowRightSelected, 101);
    rightButton.setOwner(this);
    rightButton.setAmplitude(1.0f);
    addWidget(rightButton);
    MenuButton leftButton = new MenuButton(arrowLeftX, arrowY, MenuImages.arrowLeft, MenuImages.arrowLeftSelected, 100);
    leftButton.setOwner(this);
    leftButton.setAmplitude(-1.0f);
    addWidget(leftButton);


    // The panel spans the full width, from one line below center to one and a quarter lines above
    // the top of the OK button.
    this.panelTop = (Display.height / 2) + Display.getFont(0).getLineHeight();
    this.panelBottom = (Display.height - MenuImages.okButton.getHeight()) - Display.getFont(0).getLineHeight() - (Display.getFont(0).getLineHeight() / 4);
    this.panelWidth = Display.width;

    this.infoPanel = new TextScroller(false, (Display.width - this.panelWidth) / 2, this.panelTop, this.panelWidth, this.panelBottom - this.panelTop);
    // This must come after infoPanel is created, because updateTitle writes into it.
    updateTitle();
  }



  private void updateTitle() {

    this.titleText = Display.texts.get(OptionsMenu.languageIndex, "TID_SURVIVAL") + Display.font.remapString(" " + (this.worldIndex + 1));

    boolean unlocked = SaveData.isWorldUnlocked(this.worldIndex);
    if (unlocked) {
      this.infoPanel.setText(Display.texts.get(OptionsMenu.languageIndex, "TID_BEST_SCORE_SURVIVE") + Display.font.remapString(" " + SaveData.bestSurvivalScores[this.worldIndex]));
      layoutButtons(MenuImages.okButton, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);
      return;
    }
    // Each locked world from the second to the fifth gets its own unlock hint.
    if (this.worldIndex != 1) {
      if (this.worldIndex == 2) {
        this.infoPanel.setText(Display.texts.get(OptionsMenu.languageIndex, "TID_INFO_SURVI_W3_UNLOCK"));
      } else if (this.worldIndex == 3) {
        this.infoPanel.setText(Display.texts.get(OptionsMenu.languageIndex, "TID_INFO_SURVI_W4_UNLOCK"));
      } else if (this.worldIndex == 4) {
        this.infoPanel.setText(Display.texts.get(OptionsMenu.languageIndex, "TID_INFO_SURVI_W5_UNLOCK"));
      }
    } else {
      this.infoPanel.setText(Display.texts.get(OptionsMenu.languageIndex, "TID_INFO_SURVI_W2_UNLOCK"));
    }
    // Only the back images are given for a locked world.
    layoutButtons(null, null, MenuImages.back, MenuImages.backSelected);
  }


  public final void onHide() {
  }

  public final void drawBody() {
    int imageX = (Display.width / 2) - (this.worldImages[0].getWidth() / 2);
    int imageY = (Display.height / 2) - ((2 * this.worldImages[0].getHeight()) / 3);
    Painter.drawImage(this.worldImages[this.worldIndex], imageX, imageY, 20);

    boolean unlocked = SaveData.isWorldUnlocked(this.worldIndex);

    if (!unlocked) {
      // The locked overlay is drawn at the same spot, over the world image.
      Painter.drawImage(this.lockedImage, imageX, imageY, 20);
    }
    // The title sits one and a half line heights above the top of the world image.
    TextUtil.drawString(this.titleText, Display.width >> 1, (imageY - (Display.getFont(0).getLineHeight() / 4)) - Display.getFont(0).getLineHeight() - (Display.getFont(0).getLineHeight() / 4), 33, 0);
    this.infoPanel.draw();
  }


  public final boolean cancel() {
    // With a parent set, no new screen is queued. Without one, MainMenuScreen is queued.
    if (this.parent != null) {
      this.active = true;
      return true;
    }
    Screen.setNext(new MainMenuScreen());
    this.active = true;
    return true;
  }

  /**
   * Starts survival on the chosen world through the loading screen, whose parent is this screen.
   */
  public final boolean accept() {
    GameState.world = this.worldIndex;
    // Survival uses level index 44, game mode 2 and goal type 5, a type outside those ResultScreen
    // grades. Settings are reset before the info screen opens.
    GameState.level = 44;
    GameState.gameMode = 2;
    GameState.goalType = 5;
    Settings.reset();
    Screen.setNext(new InfoScreen());
    Screen.getNext().setParent(this);
    this.active = true;
    return true;
  }

  /**
   * Left and right move focus to the left arrow (id 100) and the right arrow (id 101).
   */
  public final boolean moveLeft() {
    MenuItem button;
    if ((button = findWidget(100)) != null) {
      button.setSelected(true);
      return true;
    }
    return false;
  }

  public final boolean moveRight() {
    MenuItem button;
    if ((button = findWidget(101)) != null) {
      button.setSelected(true);
      return true;
    }
    return false;
  }

  public final boolean nextPage() {
    // Wraps from the fifth world back to the first; previousPage wraps from 0 to 4.
    this.worldIndex++;
    if (this.worldIndex >= 5) {
      this.worldIndex = 0;
    }
    updateTitle();
    return true;
  }

  public final boolean previousPage() {
    this.worldIndex--;
    if (this.worldIndex < 0) {
      this.worldIndex = 4;
    }
    updateTitle();
    return true;
  }

  public final boolean releaseFire() {
    return accept();
  }

  public final boolean selectById(int id, boolean pressed) {
    // The base class sees the id first. Only ids it does not consume, and only on release, turn
    // pages: 100 goes back and 101 goes forward.
    if (super.selectById(id, pressed)) {
      return true;
    }
    if (!pressed) {
      // Highlights are cleared before the page changes.
      deselectAll();
      if (id == 100) {
        previousPage();
        return true;
      } else if (id == 101) {
        nextPage();
        return true;
      }
    }
    return false;
  }
}
