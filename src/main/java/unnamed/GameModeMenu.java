/*
 * Builds a menu from two localized entries plus OK and back buttons, and on a choice queues either
 * a one-off popup for that mode or a world selection screen. The highlighted entry, via
 * selectCurrent, and release commands, via selectById, both end in runItem. The popup flags live
 * in SaveData and are cleared and saved as soon as a popup is queued. Each transition queues the
 * next screen, parents it to this menu and sets active.
 */
package unnamed;

/**
 * Two-entry mode menu. Entry storyItem (0) starts story and entry survivalItem (1) starts survival;
 * both push a child screen whose parent is this menu.
 */
public final class GameModeMenu extends BaseMenuScreen {
   private int storyItem = 0;
   private int survivalItem = 1;

   public GameModeMenu() {
      super();
      this.showLogo = true;
      this.addItem(Display.texts.get(OptionsMenu.languageIndex, "TID_STORY"));
      this.addItem(Display.texts.get(OptionsMenu.languageIndex, "TID_SURVIVAL"));
      this.layoutButtons(MenuImages.okButton, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);
   }

   public final void onReset() {
      super.onReset();
      // A reset always puts the highlight back on the story entry.
      this.selectedItem = 0;
   }

   public final void runItem(int action) {
      if(action == this.storyItem) {
         // Clearing the flag and saving right after queuing the popup means the next story choice
         // goes straight to world selection.
         if(SaveData.storyPopupPending) {
            Screen.setNext(new GameModePopup(1));
            Screen.getNext().setParent(this);
            SaveData.storyPopupPending = false;
            SaveData.save();
         } else {
            // Story continues to WorldSelectScreen2; survival, below, uses WorldSelectScreen.
            Screen.setNext(new WorldSelectScreen2());
            Screen.getNext().setParent(this);
         }

         this.active = true;
      } else if(action == this.survivalItem) {
         if(SaveData.survivalPopupPending) {
            Screen.setNext(new GameModePopup(2));
            Screen.getNext().setParent(this);
            SaveData.survivalPopupPending = false;
            SaveData.save();
         } else {
            Screen.setNext(new WorldSelectScreen());
            Screen.getNext().setParent(this);
         }

         this.active = true;
      }

   }

   public final boolean selectById(int id, boolean pressed) {
      if(pressed) {
         // Pressed events always go to the base handler, whatever their id.
         return super.selectById(id, pressed);
      } else if(id >= 1000) {
         // Commands from 1000 upwards select the menu entry with that offset
         this.runItem(id - 1000);
         return true;
      } else {
         // Non-pressed ids below 1000 are left to the base handler.
         return super.selectById(id, pressed);
      }
   }

   public final boolean selectCurrent() {
      this.runItem(this.selectedItem);
      return true;
   }

   public final boolean cancel() {
      // With a parent, cancel only sets active and queues nothing; without one it queues
      // MainMenuScreen.
      if(this.parent != null) {
         this.active = true;
         return true;
      } else {
         Screen.setNext(new MainMenuScreen());
         this.active = true;
         return true;
      }
   }
}
