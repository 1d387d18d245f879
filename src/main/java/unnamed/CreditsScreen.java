/*
 * Shows the credits text in the middle half of the screen, with a back button that returns to the
 * parent screen.
 */
package unnamed;

/**
 * Popup with the credits text and a back button.
 */
public final class CreditsScreen extends TiledBackground {

	public CreditsScreen() {
		super(0, PopupConfig.top, Display.width, PopupConfig.height, true);
		this.onHide();
		this.setText(Display.texts.get(OptionsMenu.languageIndex, "TID_CREDITS_TEXT"));
		this.layoutButtons(null, null, MenuImages.back, MenuImages.backSelected);
	}

	/**
	 * Setting active makes the next frame switch to the next screen, or else to the parent.
	 */
	public final boolean cancel() {
		if (this.parent != null) {
			this.active = true;
			return true;
		}
		return false;
	}
}
