package unnamed;

public final class PauseMenu extends BaseMenuScreen {
   private boolean wasPaused;

   /**
    * Panel is 240 high and ends 40 above the display bottom. On a 640-high display, y = 640 - 40 -
    * 240 = 360.
    */
   public final void layoutScreen() {
      this.headerHeight = 240;
      int y = Display.height - 40 - this.headerHeight;
      this.x = 0;
      this.y = y;
      this.width = Display.width;
      this.height = this.headerHeight;
   }

   public PauseMenu() {
      this.visible = false;
      this.showLogo = false;
      // GameState.paused is set while this menu is open. Only resume (action 0) restores the saved
      // value; the other actions leave it set.
      this.wasPaused = GameState.paused;
      GameState.paused = true;
      this.addItem(Display.texts.get(OptionsMenu.languageIndex, "TID_RESUME"));
      this.addItem(Display.texts.get(OptionsMenu.languageIndex, "TID_RESTART"));
      this.addItem(Display.texts.get(OptionsMenu.languageIndex, "TID_HELP"));
      this.addItem(Display.texts.get(OptionsMenu.languageIndex, "TID_OPTIONS"));
      this.addItem(Display.texts.get(OptionsMenu.languageIndex, "TID_QUIT"));
      this.layoutButtons(MenuImages.okButton, MenuImages.okSelected, null, null);
      Display.texts.get(OptionsMenu.languageIndex, "TID_HEADER_PAUSE");
   }

   public final void drawBackground() {
      this.drawn = false;
      if(this.showLogo && MenuImages.logo != null) {
         Painter.drawImage(MenuImages.logo, Display.width / 2, Display.height / 20, 17);
      }
   }

   public final void onReset() {
      super.onReset();
      this.selectedItem = 0;
   }

   /**
    * Action numbers follow the item order: resume, restart, help, options, quit. Anything else
    * does nothing.
    */
   public final void runItem(int action) {
      switch(action) {
      case 0:
         // Resuming needs a parent, so a StarGoalBar is supplied if none is set before the screen
         // is cleared.
         if(this.getParent() == null) {
            this.setParent(new StarGoalBar());
         }

         Screen.setNext(null);
         this.active = true;
         GameState.paused = this.wasPaused;
         return;
      case 1:
         Screen.setNext(new AbortGameMenu());
         Screen.getNext().setParent(this);
         this.active = true;
         return;
      case 2:
         Screen.setNext(new HelpScreen());
         Screen.getNext().setParent(this);
         this.active = true;
         return;
      case 3:
         Screen.setNext(new OptionsMenu());
         Screen.getNext().setParent(this);
         this.active = true;
         return;
      case 4:
         Screen.setNext(new QuitConfirmScreen());
         Screen.getNext().setParent(this);
         this.active = true;
      default:
      }
   }

   public final boolean selectById(int id, boolean pressed) {
      if(pressed) {
         return super.selectById(id, pressed);
      } else {
         // Every non-pressed id is shifted by 1000 with no range check, e.g. 1002 opens help. Ids
         // outside 1000..1004 reach the empty default.
         this.runItem(id - 1000);
         return true;
      }
   }

   public final boolean selectCurrent() {
      // selectedItem is used as the highlighted entry index, and onReset puts it back to 0.
      this.runItem(this.selectedItem);
      return true;
   }
}
