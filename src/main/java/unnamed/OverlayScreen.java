package unnamed;

/**
 * Draws the centred menu background and, while showLogo is set, the logo at top centre. Its body
 * and foreground draw nothing.
 */
public class OverlayScreen extends Screen {

   protected boolean visibleA = true;
   protected boolean visibleB = true;
   protected boolean showLogo = true;


   public void drawBackground() {
      if(MenuImages.menuBg != null) {
         Painter.drawImage(MenuImages.menuBg, Display.width / 2, Display.height / 2, 3);
      }

      if(this.showLogo && MenuImages.logo != null) {
         Painter.drawImage(MenuImages.logo, Display.width / 2, 0, 17);
      }
   }

   public void drawForeground() {}

   public void drawBody() {}
}
