/*
 * Pages through five special items, each shown as an icon with a header and a description looked
 * up by selectedIndex. Two arrow buttons with ids 200 and 201 step the page backward and forward.
 * On release, selectById calls previousPage or nextPage, which wrap the index within 0..4 and
 * refresh both texts through updateTexts. moveLeft and moveRight only highlight an arrow and do
 * not change the page. drawBody draws the current icon above the screen middle and the header
 * above the icon.
 */
package unnamed;

public final class AchievementsScreen extends TiledBackground {
    private String headerText;
    private int selectedIndex = 0;
    private Image2[] icons = null;

    public final void onReset() {
        super.onReset();
        // The constructor already fills icons, so this reload runs only when icons has been
        // cleared to null.
        if (this.icons == null) {
            this.icons = new Image2[5];
            this.icons[0] = ImageCache.getImage("/menu/bomb.png");
            this.icons[1] = ImageCache.getImage("/menu/money.png");
            this.icons[2] = ImageCache.getImage("/menu/powerup_bigsize.png");
            this.icons[3] = ImageCache.getImage("/menu/powerup_magnet.png");
            this.icons[4] = ImageCache.getImage("/menu/powerup_shield.png");
        }
    }

    public AchievementsScreen() {
        super(0, PopupConfig.top, Display.width, PopupConfig.height, true);
        this.selectedIndex = 0;
        this.active2 = false;
        Display.texts.get(OptionsMenu.languageIndex, "TID_ACHIEVEMENTS");
        this.layoutButtons(null, null, MenuImages.back, MenuImages.backSelected);
        this.icons = new Image2[5];
        this.icons[0] = ImageCache.getImage("/menu/bomb.png");
        this.icons[1] = ImageCache.getImage("/menu/money.png");
        this.icons[2] = ImageCache.getImage("/menu/powerup_bigsize.png");
        this.icons[3] = ImageCache.getImage("/menu/powerup_magnet.png");
        this.icons[4] = ImageCache.getImage("/menu/powerup_shield.png");
        // arrows are vertically centred on the icon
        int arrowY = (Display.height / 2 - this.icons[0].getHeight() - MenuImages.arrowLeft.getHeight())
                + this.icons[0].getHeight() / 2 - MenuImages.arrowLeft.getHeight() / 2;
        // Each arrow sits one full icon width from the centre, while the icon is drawn centred,
        // which leaves half an icon width between them. With width 240, icon 40 and arrow 16,
        // leftX is 64, the icon spans 100..140 and rightX is 160.
        int leftX = Display.width / 2 - this.icons[0].getWidth() - MenuImages.arrowLeft.getWidth();
        int rightX = Display.width / 2 + this.icons[0].getWidth();
        MenuButton rightButton = new MenuButton(rightX, arrowY,
                                         MenuImages.arrowRight,
                                         MenuImages.arrowRightSelected, 201);
        rightButton.setOwner(this);
        rightButton.setAmplitude(1.0f);
        addWidget(rightButton);
        MenuButton leftButton = new MenuButton(leftX, arrowY,
                                         MenuImages.arrowLeft,
                                         MenuImages.arrowLeftSelected, 200);
        leftButton.setOwner(this);
        leftButton.setAmplitude(-1.0f);
        addWidget(leftButton);
        // The text area runs from one arrow height below mid-screen down to the top of the back
        // button. With height 320, arrow 16 and back button 30, the bounds are y 176 and height
        // 114.
        int textTop = Display.height / 2 +
        MenuImages.arrowLeft.getHeight();
        int textBottom = Display.height - MenuImages.back.getHeight();
        setBounds(0, textTop, Display.width, textBottom - textTop, true);
        updateTexts();
    }

    private void updateTexts() {
        // Both text keys end in selectedIndex 0..4, in the same order as the icons array.
        this.headerText = Display.texts.get(OptionsMenu.languageIndex, "TID_SPECIAL_HEADER_" + this.selectedIndex);
        String text = Display.texts.get(OptionsMenu.languageIndex, "TID_SPECIAL_DESCRIPTION_" + this.selectedIndex);
        this.setText(text);
    }

    public final void onHide() {
    }

    public final void drawBody() {
        super.drawBody();
        int iconX = Display.width / 2 - this.icons[0].getWidth() / 2;
        // iconY matches the base term of the arrow y computed in the constructor, so the icon and
        // the arrows share one vertical reference.
        int iconY = Display.height / 2 -
        this.icons[0].getHeight() - MenuImages.arrowLeft.getHeight();
        Painter.drawImage(this.icons[this.selectedIndex], iconX, iconY, 20);
        int centerX = Display.width >> 1;
        // The header is lifted one and a half line heights above iconY; with a line height of 16
        // it sits at iconY - 24.
        TextUtil.drawString(this.headerText, centerX,
                            iconY - Display.getFont(0).getLineHeight() / 4 - Display.getFont(0).getLineHeight() -
                            Display.getFont(0).getLineHeight() / 4, 33, 0);
    }

    public final void addElapsed(final float elapsed) {
        super.addElapsed(elapsed);
    }

    public final boolean cancel() {
        // Without a parent, the cancel is reported as not handled.
        if (this.parent != null) {
            this.active = true;
            return true;
        }
        return false;
    }

    public final boolean accept() {
        // Accept is reported as not handled.
        return false;
    }

    public final boolean moveLeft() {
        final MenuItem item;
        // Only highlights the left arrow; the page changes when selectById later receives the
        // release for id 200.
        if ((item = this.findWidget(200)) != null) {
            item.setSelected(true);
            return true;
        }
        return false;
    }

    public final boolean moveRight() {
        final MenuItem item;
        if ((item = this.findWidget(201)) != null) {
            item.setSelected(true);
            return true;
        }
        return false;
    }

    public final boolean nextPage() {
        ++this.selectedIndex;
        // The index wraps forward, so 4 steps to 0; previousPage wraps 0 back to 4. Both refresh
        // the texts.
        if (this.selectedIndex >= 5) {
            this.selectedIndex = 0;
        }
        this.updateTexts();
        return true;
    }

    public final boolean previousPage() {
        if (--this.selectedIndex < 0) {
            this.selectedIndex = 4;
        }
        this.updateTexts();
        return true;
    }

    @Override
    public final boolean releaseFire() {
        return false;
    }

    public final boolean selectById(final int id, final boolean pressed) {
        // The base class gets the first chance to handle the id.
        if (super.selectById(id, pressed)) {
            return true;
        }
        // With pressed set, arrow ids are not handled here. Otherwise all widgets are deselected
        // before the step.
        if (!pressed) {
            this.deselectAll();
            if (id == 200) {
                this.previousPage();
                return true;
            }
            if (id == 201) {
                this.nextPage();
                return true;
            }
        }
        return false;
    }
}
