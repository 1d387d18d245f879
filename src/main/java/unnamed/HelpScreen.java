/*
 * Lists three help entries; choosing one, by keys or by releasing a touch on it, sets that screen
 * as next with this menu as its parent, so leaving it comes back here.
 */
package unnamed;

/**
 * Help menu: general help, game modes and special items, each opened with this menu as parent.
 */
public final class HelpScreen extends BaseMenuScreen {

	public HelpScreen() {
		super();
		this.showLogo = true;
		this.addItem(Display.texts.get(OptionsMenu.languageIndex, "TID_HELP_GENERAL"));
		this.addItem(Display.texts.get(OptionsMenu.languageIndex, "TID_HELP_MODES"));
		this.addItem(Display.texts.get(OptionsMenu.languageIndex, "TID_HELP_ITEMS"));
		this.layoutButtons(MenuImages.okButton, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);
	}

	public final void runItem(int action) {
		if (action == 0) {
			Screen.setNext(new HelpGeneralScreen());
		} else if (action == 1) {
			Screen.setNext(new GameModeScreen());
		} else if (action == 2) {
			Screen.setNext(new AchievementsScreen());
		} else {
			// Any other index opens nothing and leaves this menu current.
			return;
		}
		Screen.getNext().setParent(this);
		this.active = true;
	}

	public final boolean selectById(int id, boolean pressed) {
		// Entry widgets have ids from 1000 up, so a release on id 1002 runs entry 2; presses go to
		// the superclass, which highlights the entry.
		if (!pressed && id >= 1000) {
			this.runItem(id - 1000);
			return true;
		}
		return super.selectById(id, pressed);
	}

	public final boolean selectCurrent() {
		this.runItem(this.selectedItem);
		return true;
	}

	public final boolean cancel() {
		if (this.parent != null) {
			this.active = true;
			return true;
		}
		return false;
	}
}
