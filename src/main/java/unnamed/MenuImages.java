/*
 * Shared static registry of menu sprites; every field is null until loadImages assigns it.
 * GameModeScreen and MainMenuScreen read these fields directly in their constructors, so
 * loadImages has to succeed before those screens are built. Plain and selected variants are passed
 * in pairs, for example to MenuButton, which draws the second one while selected.
 */
package unnamed;

public final class MenuImages {
    public static Image2 boxUnder = null;
    public static Image2 button = null;
    public static Image2 buttonSelected = null;
    public static Image2 arrowLeft = null;
    public static Image2 arrowRight = null;
    public static Image2 arrowLeftSelected = null;
    public static Image2 arrowRightSelected = null;
    public static Image2 arrowUp = null;
    public static Image2 arrowDown = null;
    public static Image2 arrowUpSelected = null;
    public static Image2 arrowDownSelected = null;
    public static Image2 menuBg = null;
    public static Image2 logo = null;
    public static Image2 back = null;
    public static Image2 okButton = null;
    public static Image2 cancel = null;
    public static Image2 pause = null;
    public static Image2 backSelected = null;
    public static Image2 okSelected = null;
    public static Image2 cancelSelected = null;
    public static Image2 pauseSelected = null;


    /**
     * Loads the menu sprites. Returns false if loading throws; sprites
     * loaded before the failure stay assigned.
     */
    public static boolean loadImages() {
        // Loading runs in a fixed order and stops at the first exception. A failure leaves the
        // failing field and every later field at its earlier value, which is null on a first call.
        // The returned flag is the only sign of that.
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
            pauseSelected = ImageCache.getImageChecked("/menu/pause_s.png", true);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

}
