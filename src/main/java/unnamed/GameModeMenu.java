package unnamed;

/**
 * Two-entry mode menu. Entry 0 starts story and entry optionB (1) starts survival; both push a
 * child screen whose parent is this menu.
 */
public final class GameModeMenu extends BaseMenuScreen {
   private int optionA = 0;
   private int optionB = 1;

   public GameModeMenu() {
      super();
      this.widgetsChanged = true;
      this.addItem(Display.text.get(OptionsMenu.bundle, "TID_STORY"));
      this.addItem(Display.text.get(OptionsMenu.bundle, "TID_SURVIVAL"));
      this.layoutButtons(MenuImages.okButton, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);
   }

   public final void onReset() {
      super.onReset();
      this.elapsed = 0;
   }

   public final void onTick(int action) {
      if(action == 0) {
         // Each mode's intro popup is shown once; clearing the flag sends later choices straight
         // to world selection.
         if(SaveData.storyPopupPending) {
            Screen.show(new GameModePopup(1));
            Screen.getNext().setParent(this);
            SaveData.storyPopupPending = false;
         } else {
            Screen.show(new WorldSelectScreen2());
            Screen.getNext().setParent(this);
         }

         this.active = true;
      } else if(action == this.optionB) {
         if(SaveData.survivalPopupPending) {
            Screen.show(new GameModePopup(2));
            Screen.getNext().setParent(this);
            SaveData.survivalPopupPending = false;
         } else {
            Screen.show(new WorldSelectScreen());
            Screen.getNext().setParent(this);
         }

         this.active = true;
      }

   }

   public final boolean handleCommand(int id, boolean local) {
      if(local) {
         return super.handleCommand(id, local);
      } else if(id >= 1000) {
         // Commands from 1000 upwards select the menu entry with that offset
         this.onTick(id - 1000);
         return true;
      } else {
         // Non-local ids below 1000 are left to the base handler.
         return super.handleCommand(id, local);
      }
   }

   public final boolean selectCurrent() {
      this.onTick(this.elapsed);
      return true;
   }

   public final boolean onBack() {
      // With a parent set, only the active flag is raised; without one, the main menu is opened.
      if(this.parent != null) {
         this.active = true;
         return true;
      } else {
         Screen.show(new MainMenuScreen());
         this.active = true;
         return true;
      }
   }
}
