package unnamed;

/**
 * Menu base that draws the centred background and, when showLogo is set, the logo.
 */
public class BaseMenuScreen extends SoftkeyScreen {

    protected boolean drawn = true;
    protected boolean showLogo = true;

    public void drawBackground() {
        this.drawn = false;
        if (MenuImages.background != null) {
            Painter.drawImage(MenuImages.background, Game.screenWidth / 2, Game.screenHeight / 2, 3);
        }
        if (this.showLogo && MenuImages.logo != null) {
            // The logo is centred horizontally, 1/20 of the screen height from the top.
            Painter.drawImage(MenuImages.logo, Game.screenWidth / 2, Game.screenHeight / 20, 17);
        }
        boolean b = this.drawn;
    }

    public final void layoutButtons(Image2 right, Image2 rightSel, Image2 left, Image2 leftSel) {
        // Touch screens lose the right button images; the left ones pass through.
        super.layoutButtons(Game.touchScreen ? null : right, Game.touchScreen ? null : rightSel, left, leftSel);
    }

    public final void drawForeground() {
    }

    public void onTick(int time) {
    }
}
