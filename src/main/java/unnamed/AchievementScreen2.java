/*
 * Shows ten achievements one page at a time: a counter such as "3 / 10", a header text, an
 * unlocked or locked icon, and a long description in a scrolling list. The page index is static
 * and shared by every instance, and the constructor resets it to 0. The arrow buttons (ids 100 and
 * 101) and the page keys move the index with wraparound. Each move calls refreshTexts, so the
 * counter, title and scroll text always match the index that drawBody uses for the icon.
 */
package unnamed;

public final class AchievementScreen2 extends OverlayScreen {

   /**
    * Shared by all instances and kept in 0..9 by nextPage and previousPage; refreshTexts and
    * drawBody both read it.
    */
   private static int achievementIndex = 0;
   private int headerY = 0;
   private int footerY = 0;
   private int panelWidth = 0;
   private TextScroller scrollList;
   private String counterText;
   private String titleText;
   private Image2[] achievementIcons = null;


   public final void onReset() {
      super.onReset();
      // Loads the two icons only while the array is null; the constructor has already filled it,
      // so this branch covers a reset on an instance without icons.
      if(this.achievementIcons == null) {
         this.achievementIcons = new Image2[2];
         this.achievementIcons[0] = ImageCache.getImage("/menu/ico_achi_on.png");
         this.achievementIcons[1] = ImageCache.getImage("/menu/ico_achi_off.png");
      }

   }

   public AchievementScreen2() {
      achievementIndex = 0;
      this.visibleA = true;
      this.showLogo = false;
      Display.texts.get(OptionsMenu.languageIndex, "TID_ACHIEVEMENTS");
      // Only the right soft button is laid out; the null left image makes layoutButtons remove any
      // LEFT_BUTTON_ID widget and add none.
      this.layoutButtons(null, null, MenuImages.back, MenuImages.backSelected);
      this.achievementIcons = new Image2[2];
      this.achievementIcons[0] = ImageCache.getImage("/menu/ico_achi_on.png");
      this.achievementIcons[1] = ImageCache.getImage("/menu/ico_achi_off.png");
      // Same formula as in drawBody: the icon's top sits one icon height above the middle, so its
      // bottom edge is at mid-screen.
      int iconY = Display.height / 2 - this.achievementIcons[0].getHeight();
      // Centres the arrow images vertically on the icon.
      int arrowY = iconY + this.achievementIcons[0].getHeight() / 2 - MenuImages.arrowLeft.getHeight() / 2;
      // Each arrow sits one icon width from centre, which leaves half an icon width of gap beside
      // the centred icon. For example, width 240, icon width 48 and arrow width 16 give a left
      // arrow at 56, an icon from 96 to 144 and a right arrow at 168.
      int leftArrowX = Display.width / 2 - this.achievementIcons[0].getWidth() - MenuImages.arrowLeft.getWidth();
      int rightArrowX = Display.width / 2 + this.achievementIcons[0].getWidth();
      MenuButton rightButton;
      (rightButton = new MenuButton(rightArrowX, arrowY, MenuImages.arrowRight, MenuImages.arrowRightSelected, 101)).setOwner(this);
      rightButton.setAmplitude(1.0F);
      this.addWidget(rightButton);
      MenuButton leftButton;
      (leftButton = new MenuButton(leftArrowX, arrowY, MenuImages.arrowLeft, MenuImages.arrowLeftSelected, 100)).setOwner(this);
      leftButton.setAmplitude(-1.0F);
      this.addWidget(leftButton);
      this.headerY = arrowY + Display.getFont(0).getLineHeight();
      // Leaves room for the OK button plus one and a quarter text lines. For example, height 320,
      // button height 30 and line height 16 give 320 - 30 - 16 - 4 = 270.
      this.footerY = Display.height - MenuImages.okButton.getHeight() - Display.getFont(0).getLineHeight() - Display.getFont(0).getLineHeight() / 4;
      this.panelWidth = Display.width;
      // panelWidth equals Display.width, so the list starts at x 0.
      this.scrollList = new TextScroller(false, (Display.width - this.panelWidth) / 2, this.headerY, this.panelWidth, this.footerY - this.headerY);
      this.refreshTexts();
   }

   private void refreshTexts() {
      // The counter is 1-based, so index 0 shows "1 / 10", while the text keys below use the
      // zero-based index, e.g. "TID_ACHIEVEMENT_HEADER_3" for the fourth page.
      this.counterText = Display.font.remapString(new StringBuffer().append(achievementIndex + 1).append(" / 10").toString());
      this.titleText = Display.texts.get(OptionsMenu.languageIndex, new StringBuffer("TID_ACHIEVEMENT_HEADER_").append(achievementIndex).toString());
      this.scrollList.setText(Display.texts.get(OptionsMenu.languageIndex, new StringBuffer("TID_ACHIEVEMENT_LONG_DESCRIPTION_").append(achievementIndex).toString()));
   }

   public final void onHide() {}

   public final void drawBody() {
      int iconX = Display.width / 2 - this.achievementIcons[0].getWidth() / 2;
      int iconY = Display.height / 2 - this.achievementIcons[0].getHeight();
      // Slot 0 holds the "on" icon and slot 1 the "off" icon, chosen by the store's unlock state
      // for the current index.
      if(AchievementStore.isUnlocked(achievementIndex)) {
         Painter.drawImage(this.achievementIcons[0], iconX, iconY, 20);
      } else {
         Painter.drawImage(this.achievementIcons[1], iconX, iconY, 20);
      }

      // The counter sits one and a half lines above the icon top: a quarter-line gap, the title
      // line, then another quarter-line gap.
      TextUtil.drawString(this.counterText, Display.width >> 1, iconY - Display.getFont(0).getLineHeight() / 4 - Display.getFont(0).getLineHeight() - Display.getFont(0).getLineHeight() / 4, 0 | 32 | 1, 0);
      TextUtil.drawString(this.titleText, Display.width >> 1, iconY - Display.getFont(0).getLineHeight() / 4, 0 | 32 | 1, 0);
      this.scrollList.draw();
   }

   public final boolean cancel() {
      // Consumes the key only when a parent screen exists, setting active; otherwise it returns
      // false so the caller handles it.
      if(this.parent != null) {
         this.active = true;
         return true;
      } else {
         return false;
      }
   }

   public final boolean accept() {
      return false;
   }

   /**
    * Only highlights the left arrow (100); the index is unchanged. moveRight does the same for the
    * right arrow (101).
    */
   public final boolean moveLeft() {
      MenuItem widget;
      if((widget = this.findWidget(100)) != null) {
         widget.setSelected(true);
         return true;
      } else {
         return false;
      }
   }

   public final boolean moveRight() {
      MenuItem widget;
      if((widget = this.findWidget(101)) != null) {
         widget.setSelected(true);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Steps forward with wraparound, 9 back to 0. The count 10 must match the " / 10" counter and
    * previousPage's wrap to 9.
    */
   public final boolean nextPage() {
      ++achievementIndex;
      if(achievementIndex >= 10) {
         achievementIndex = 0;
      }

      this.refreshTexts();
      return true;
   }

   /**
    * Wraps from 0 back to 9, mirroring nextPage.
    */
   public final boolean previousPage() {
      --achievementIndex;
      if(achievementIndex < 0) {
         achievementIndex = 9;
      }

      this.refreshTexts();
      return true;
   }

   public final boolean releaseFire() {
      return false;
   }

   public final boolean selectById(int id, boolean pressed) {
      // The base class consumes every press by highlighting the widget, so the code below runs
      // only on release.
      if(super.selectById(id, pressed)) {
         return true;
      } else {
         // Releasing an arrow clears the highlight and turns the page. Through
         // Screen.handlePointer, a press on arrow 101 selects it, and releasing over it arrives
         // here as selectById(101, false), which calls nextPage.
         if(!pressed) {
            this.deselectAll();
            if(id == 100) {
               this.previousPage();
               return true;
            }

            if(id == 101) {
               this.nextPage();
               return true;
            }
         }

         return false;
      }
   }
}
