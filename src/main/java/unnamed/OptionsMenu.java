/*
 * Runs the options menu, with items for sound, credits and game reset, and also holds the stored
 * configuration in statics. buildMenu rebuilds the item list from the current texts, loading a new
 * text set first when languageIndex differs from the loaded language. runItem performs the action
 * for an item position, then wraps languageIndex into range and rebuilds the menu. loadConfig and
 * saveConfig read and write the "Configuration" record in the same field order: two booleans, the
 * sound mode, a UTF string, the profile and the level.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class OptionsMenu extends BaseMenuScreen {

	public static boolean soundOn;
	private static boolean savedFlag;
	public static int languageIndex;
	private static String savedProfileName;
	/**
	 * Action ids equal item positions in the list that buildMenu builds: sound 0, credits 1, reset
	 * 2. The value -1 matches no item added here.
	 */
	private static int ACTION_SOUND = 0;
	private static int ACTION_RESET_GAME = 2;
	private static int ACTION_CREDITS = 1;
	private static int ACTION_CYCLE_LANGUAGE = -1;

	static {
		soundOn = false;
		savedFlag = false;
		languageIndex = 0;
		savedProfileName = new String();
	}

	private void buildMenu() {
		this.clearItems();
		// reload the texts when the selected language is not the loaded one
		if (OptionsMenu.languageIndex != TextLoader.loadedLanguage) {
			Display.texts = TextLoader.load("/gameTexts.EEE",
					OptionsMenu.languageIndex);
			Display.texts.get(OptionsMenu.languageIndex, "TID_MAIN_MENU_OPTIONS");
			this.layoutButtons(MenuImages.okButton, MenuImages.okSelected,
					MenuImages.back, MenuImages.backSelected);
		}
		// All three sound modes show the same key. With sound enabled and any other mode, no sound
		// item is added and the later items move up one position.
		if (Display.sound.isEnabled()) {
			if (SoundMode.mode == SoundMode.LOW) {
				this.addItem(Display.texts.get(OptionsMenu.languageIndex,
						"TID_OPTIONS_SOUND_ON"));
			} else if (SoundMode.mode == SoundMode.MEDIUM) {
				this.addItem(Display.texts.get(OptionsMenu.languageIndex,
						"TID_OPTIONS_SOUND_ON"));
			} else if (SoundMode.mode == SoundMode.HIGH) {
				this.addItem(Display.texts.get(OptionsMenu.languageIndex,
						"TID_OPTIONS_SOUND_ON"));
			}
		} else {
			this.addItem(Display.texts.get(OptionsMenu.languageIndex,
					"TID_OPTIONS_SOUND_OFF"));
		}
		this.addItem(Display.texts.get(OptionsMenu.languageIndex, "TID_CREDITS"));
		// The reset item is left out while Display.state is 4, so the item count is then one shorter.
		if (Display.state != 4) {
			this.addItem(Display.texts.get(OptionsMenu.languageIndex,
					"TID_RESETGAME"));
		}
	}

	public OptionsMenu() {
		super();
		this.showLogo = true;
		Display.texts.get(OptionsMenu.languageIndex, "TID_MAIN_MENU_OPTIONS");
		this.buildMenu();
		this.layoutButtons(MenuImages.okButton, MenuImages.okSelected,
				MenuImages.back, MenuImages.backSelected);
	}

	public static void initStatics() {
	}

	public static boolean loadConfig() {
		// Returns true even when there is no data to read; false only when reading throws.
		final RecordStorage storage = RecordStorage.openRead("Configuration");
		try {
			final DataInputStream dis;
			// The read order must match the write order in saveConfig field for field.
			if ((dis = storage.openInput()) != null && dis.available() > 0) {
				// the stored sound flag is read but not applied
				dis.readBoolean();
				OptionsMenu.savedFlag = dis.readBoolean();
				SoundMode.mode = dis.readInt();
				OptionsMenu.savedProfileName = dis.readUTF();
				Display.profile = dis.readInt();
				GameState.level = dis.readInt();
			}
			storage.close();
			return true;
		} catch (Exception e) {
			storage.close();
			return false;
		}
	}

	public static void saveConfig() {
		// An IOException during writing ends the save with no further action.
		final RecordStorage storage = RecordStorage.openWrite("Configuration");
		try {
			final DataOutputStream dos;
			dos = storage.openOutput();
			dos.writeBoolean(OptionsMenu.soundOn);
			dos.writeBoolean(OptionsMenu.savedFlag);
			dos.writeInt(SoundMode.mode);
			dos.writeUTF(OptionsMenu.savedProfileName);
			dos.writeInt(Display.profile);
			dos.writeInt(GameState.level);
			storage.close();
		} catch (IOException e) {
		}
	}

	public static void reloadTexts() {
		// Texts are reloaded only when the language changed, but AchievementStore and SaveData are
		// reset on every call.
		if (TextLoader.loadedLanguage != OptionsMenu.languageIndex) {
			Display.texts = TextLoader.load("/gameTexts.EEE",
					OptionsMenu.languageIndex);
		}
		AchievementStore.reset();
		SaveData.reset();
	}

	@Override
	public void runItem(final int id) {
		if (id == OptionsMenu.ACTION_SOUND) {
			// The state is read both before and after play(Sound.SWITCH). Music starts only when
			// sound went from off to on, not on every press.
			final boolean wasEnabled = Display.sound.isEnabled();
			Display.sound.play(Sound.SWITCH);
			if (Display.sound.isEnabled()) {
				OptionsMenu.soundOn = true;
				if (!wasEnabled) {
					if (Display.inMainMenu()) {
						Display.sound.playMusic("/mainmenu.mid");
					} else {
						Display.sound.playMusic("/galaxy_3.mid");
					}
				}
			} else {
				OptionsMenu.soundOn = false;
			}
			OptionsMenu.saveConfig();
		} else if (id == OptionsMenu.ACTION_CREDITS) {
			// The credits screen becomes the next screen under this menu's parent, and active is
			// set as in cancel.
			Screen.setNext(new CreditsScreen());
			Screen.getNext().setParent(getParent());
			this.active = true;
		} else if (id == OptionsMenu.ACTION_CYCLE_LANGUAGE) {
			if (Display.multiLanguage) {
				// Steps to the next language only when several are available; the check below
				// wraps past the last one, so with 3 languages index 2 becomes 0.
				++OptionsMenu.languageIndex;
			}
		} else if (id == OptionsMenu.ACTION_RESET_GAME) {
			Screen.setNext(new ConfirmDialog(true, 0, false, this));
			Screen.getNext().setParent(getParent());
			this.active = true;
		}
		// Runs after every action, so -1 wraps to the last language and languageCount wraps to 0.
		if (OptionsMenu.languageIndex < 0) {
			OptionsMenu.languageIndex = Display.texts.languageCount() - 1;
		}
		if (OptionsMenu.languageIndex >= Display.texts.languageCount()) {
			OptionsMenu.languageIndex = 0;
		}
		// Rebuilt after every action so the sound label and language follow the new state.
		this.buildMenu();
	}

	@Override
	public boolean cancel() {
		if (this.parent != null) {
			this.active = true;
			return true;
		}
		return false;
	}

	@Override
	public boolean selectCurrent() {
		// The selected item position is used directly as the action id.
		this.runItem(this.selectedItem);
		return true;
	}

	@Override
	public boolean selectById(final int id, final boolean pressed) {
		// A press is left to the base class; only the release runs the item, so id 1001 runs
		// credits.
		if (pressed) {
			return super.selectById(id, pressed);
		}
		// item ids arrive offset by 1000
		this.runItem(id - 1000);
		return true;
	}
}
