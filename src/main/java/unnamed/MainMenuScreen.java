/*
 * Builds the main menu list and records the resulting index of each entry in fields that runItem
 * compares against. The list may start with a demo entry and may have an upsell entry after the
 * play entry. The play, achievements, help and options screens are queued with Screen.setNext and
 * get this menu as parent. Exit and the demo entry replace the current screen directly.
 */
package unnamed;

/**
 * Main menu whose entry indices depend on the demo and upsell flags, so runItem matches stored
 * indices instead of fixed numbers.
 */
public final class MainMenuScreen extends BaseMenuScreen {

    public MainMenuScreen() {
        super();
        showLogo = true;
        // The index fields declared below are initialized before this constructor body runs, so
        // the increments start from the values 0 through 4.
        if (Display.isDemo) {
            addItem(Display.texts.get(OptionsMenu.languageIndex, "ID_DEMO_VERSION"));
            // the demo entry comes first and shifts the following entries down
            trialItem = 0;
            firstItem++;
            secondItem++;
            thirdItem++;
            fourthItem++;
            fifthItem++;
        }
        addItem(Display.texts.get(OptionsMenu.languageIndex, Display.isDemo ? "ID_TRIAL_INFO_HEADER" : "TID_PLAY"));
        if (Display.upsellEnabled) {
            addItem(Display.texts.get(OptionsMenu.languageIndex, "ID_UPSELL_GAME"), true);
            // With demo and upsell both on, the indices end up trial 0, first 1, upsell 2, second
            // 3, third 4, fourth 5, fifth 6, in the same order as the addItem calls.
            upsellItem = firstItem + 1;
            secondItem++;
            thirdItem++;
            fourthItem++;
            fifthItem++;
        }
        addItem(Display.texts.get(OptionsMenu.languageIndex, "TID_ACHIEVEMENTS"));
        addItem(Display.texts.get(OptionsMenu.languageIndex, "TID_HELP"));
        addItem(Display.texts.get(OptionsMenu.languageIndex, "TID_OPTIONS"));
        addItem(Display.texts.get(OptionsMenu.languageIndex, "TID_EXIT"));
        layoutButtons(MenuImages.okButton, MenuImages.okSelected, null, null);
    }
    /**
     * A disabled entry keeps -1, which never equals a list index, so runItem never matches it.
     */
    private int trialItem = -1;
    private int upsellItem = -1;
    private int firstItem = 0;
    private int secondItem = 1;
    private int thirdItem = 2;
    private int fourthItem = 3;
    private int fifthItem = 4;

    @Override
    public void onReset() {
        super.onReset();
        selectedItem = 0;
    }

    @Override
    public void runItem(int item) {
        if (item == firstItem) {
            Screen.setNext(new GameModeMenu());
            Screen.getNext().setParent(this);
            active = true;
            return;
        }
        if (item == secondItem) {
            Screen.setNext(new AchievementScreen2());
            Screen.getNext().setParent(this);
            active = true;
            return;
        }
        if (item == thirdItem) {
            Screen.setNext(new HelpScreen());
            Screen.getNext().setParent(this);
            active = true;
            return;
        }
        if (item == fourthItem) {
            Screen.setNext(new OptionsMenu());
            Screen.getNext().setParent(this);
            active = true;
            return;
        }
        if (item == fifthItem) {
            Screen.setCurrent(new ExitConfirmScreen());
            return;
        }
        if (item == trialItem) {
            Screen.setCurrent(new ConfirmDialog());
            return;
        }
        if (item == upsellItem) {
            // the upsell entry has no action here
        }
    }

    @Override
    public boolean selectById(int id, boolean pressed) {
        if (!pressed) {
            // Ids of 1000 and above map straight to entry indices when pressed is false, e.g. 1003
            // runs entry 3.
            if (id >= 1000) {
                runItem(id - 1000);
                return true;
            }
            return super.selectById(id, pressed);
        }
        return super.selectById(id, pressed);
    }

    @Override
    public boolean selectCurrent() {
        // Runs the entry indexed by selectedItem, which onReset sets to 0.
        runItem(selectedItem);
        return true;
    }
}
