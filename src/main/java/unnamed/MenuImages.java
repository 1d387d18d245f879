package unnamed;

/**
 * Static menu sprites, null until loadImages assigns them. The main menu, the game mode screen and
 * MenuButton read them, so loading must happen before those screens are built. For example,
 * GameModeScreen calls arrowLeft.getHeight() directly.
 */
public final class MenuImages {
    public static Sprite boxUnder = null;
    public static Sprite button = null;
    public static Sprite buttonSelected = null;
    public static Sprite arrowLeft = null;
    public static Sprite arrowRight = null;
    public static Sprite arrowLeftSelected = null;
    public static Sprite arrowRightSelected = null;
    public static Sprite arrowUp = null;
    public static Sprite arrowDown = null;
    public static Sprite arrowUpSelected = null;
    public static Sprite arrowDownSelected = null;
    public static Sprite menuBg = null;
    public static Sprite logo = null;
    public static Sprite back = null;
    public static Sprite okButton = null;
    public static Sprite cancel = null;
    public static Sprite pause = null;
    public static Sprite backSelected = null;
    public static Sprite okSelected = null;
    public static Sprite cancelSelected = null;
    public static Sprite pauseSelected = null;


    /**
     * Loads the menu sprites. Returns false if loading throws; sprites
     * loaded before the failure stay assigned.
     */
    public static boolean loadImages() {
        // Loading stops at the first call that throws, leaving every later field at its previous
        // value.
        try {
            boxUnder = ImageCache.getImage("/menu/box_under.png");
            menuBg = ImageCache.getImage("/menu/menu_bg.png");
            button = ImageCache.getImageChecked("/menu/button2.png", true);
            buttonSelected = ImageCache.getImageChecked("/menu/button2_s.png", true);
            ImageCache.getImageChecked("/menu/button2.png", true);
            arrowLeft = ImageCache.getImageChecked("/menu/arrow_l.png", true);
            arrowRight = ImageCache.getImageChecked("/menu/arrow_r.png", true);
            arrowLeftSelected = ImageCache.getImageChecked("/menu/arrow_l_s.png", true);
            arrowRightSelected = ImageCache.getImageChecked("/menu/arrow_r_s.png", true);
            arrowUp = ImageCache.getImageChecked("/menu/arrow_u.png", true);
            arrowDown = ImageCache.getImageChecked("/menu/arrow_d.png", true);
            arrowUpSelected = ImageCache.getImageChecked("/menu/arrow_u_s.png", true);
            arrowDownSelected = ImageCache.getImageChecked("/menu/arrow_d_s.png", true);
            logo = ImageCache.getImageChecked("/menu/logo.png", true);
            ImageCache.getImage("/menu/lock.png");
            back = ImageCache.getImageChecked("/menu/back.png", true);
            okButton = ImageCache.getImageChecked("/menu/ok.png", true);
            cancel = ImageCache.getImageChecked("/menu/cancel.png", true);
            pause = ImageCache.getImageChecked("/menu/pause.png", true);
            backSelected = ImageCache.getImageChecked("/menu/back_s.png", true);
            okSelected = ImageCache.getImageChecked("/menu/ok_s.png", true);
            cancelSelected = ImageCache.getImageChecked("/menu/cancel_s.png", true);
            ImageCache.getImageChecked("/menu/pause_s.png", true);
            // A call that returns null is not caught here. Only a thrown exception makes the
            // result false.
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

}
