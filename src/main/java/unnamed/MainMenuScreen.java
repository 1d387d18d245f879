package unnamed;

/**
 * Main menu whose entry indices depend on the demo and upsell flags, so onTick matches stored
 * indices instead of fixed numbers.
 */
public final class MainMenuScreen extends BaseMenuScreen {

    public MainMenuScreen() {
        super();
        widgetsChanged = true;
        if (Display.isDemo) {
            addItem(Display.text.get(OptionsMenu.table, "ID_DEMO_VERSION"));
            // the demo entry comes first and shifts the following entries down
            trialItem = 0;
            firstItem++;
            secondItem++;
            thirdItem++;
            fourthItem++;
            fifthItem++;
        }
        addItem(Display.text.get(OptionsMenu.table, Display.isDemo ? "ID_TRIAL_INFO_HEADER" : "TID_PLAY"));
        if (Display.upsellEnabled) {
            addItem(Display.text.get(OptionsMenu.table, "ID_UPSELL_GAME"), true);
            // Upsell sits right after the play entry. With demo and upsell both on, the indices
            // are: trial 0, play 1, upsell 2, achievements 3, help 4, options 5, exit 6.
            upsellItem = firstItem + 1;
            secondItem++;
            thirdItem++;
            fourthItem++;
            fifthItem++;
        }
        addItem(Display.text.get(OptionsMenu.table, "TID_ACHIEVEMENTS"));
        addItem(Display.text.get(OptionsMenu.table, "TID_HELP"));
        addItem(Display.text.get(OptionsMenu.table, "TID_OPTIONS"));
        addItem(Display.text.get(OptionsMenu.table, "TID_EXIT"));
        layoutButtons(MenuImages.okButton, MenuImages.okSelected, null, null);
    }
    /**
     * -1 marks an absent entry. Field initializers run before the constructor body, so the
     * increments there start from these defaults.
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
        elapsed = 0;
    }

    @Override
    public void onTick(int i) {
        if (i == firstItem) {
            Navigator.push(new GameModeMenu());
            Navigator.current().setParent(this);
            active = true;
            return;
        }
        if (i == secondItem) {
            Navigator.push(new AchievementScreen2());
            Navigator.current().setParent(this);
            active = true;
            return;
        }
        if (i == thirdItem) {
            Navigator.push(new HelpScreen());
            Navigator.current().setParent(this);
            active = true;
            return;
        }
        if (i == fourthItem) {
            Navigator.push(new OptionsMenu());
            Navigator.current().setParent(this);
            active = true;
            return;
        }
        if (i == fifthItem) {
            // Exit and trial replace this screen instead of pushing, so no parent link is set.
            Navigator.replace(new ExitConfirmScreen());
            return;
        }
        if (i == trialItem) {
            Navigator.replace(new ConfirmDialog());
            return;
        }
        if (i == upsellItem) {
            // the upsell entry has no action here
        }
    }

    @Override
    public boolean selectById(int i, boolean z) {
        if (!z) {
            // Ids of 1000 and above map to entry index id minus 1000. For example, 1002 runs entry
            // 2.
            if (i >= 1000) {
                onTick(i - 1000);
                return true;
            }
            return super.selectById(i, z);
        }
        return super.selectById(i, z);
    }

    @Override
    public boolean confirm() {
        // Runs the entry indexed by elapsed, which onReset sets to 0.
        onTick(elapsed);
        return true;
    }
}
