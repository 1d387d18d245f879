/*
 * Base menu screen that draws the menu background at the screen centre and, while showLogo is set,
 * the logo a twentieth of the screen height from the top, skipping either image while it is null.
 */
package unnamed;

public class BaseMenuScreen extends SoftkeyScreen {

    protected boolean drawn = true;
    protected boolean showLogo = true;

    public void drawBackground() {
        this.drawn = false;
        if (MenuImages.menuBg != null) {
            Painter.drawImage(MenuImages.menuBg, Display.width / 2, Display.height / 2, 3);
        }
        if (this.showLogo && MenuImages.logo != null) {
            Painter.drawImage(MenuImages.logo, Display.width / 2, Display.height / 20, 17);
        }
    }

    /**
     * On touch screens the right-hand images are replaced by null, so only the left pair is passed
     * on.
     */
    public final void layoutButtons(Image2 right, Image2 rightSel, Image2 left, Image2 leftSel) {
        super.layoutButtons(Display.touchScreen ? null : right, Display.touchScreen ? null : rightSel, left, leftSel);
    }

    public final void drawForeground() {
    }

    public void runItem(int item) {
    }
}
