/*
 * Keeps the player's progress in static fields that start as a new game and can be replaced from
 * the "Progress" record. Levels are grouped nine to a world, and a world counts as open when its
 * first level has a star count of 0 or more. Save and load walk the fields in one fixed order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Progress of the player: stars per level (-1 locked, 0-3 stars), best scores, cash and the
 * one-time popup and help flags. The "Progress" record holds them in the order save writes them.
 */
public final class SaveData {
	public static int[] levelStars = new int[45];
	public static int[] bestScores = new int[45];
	public static int[] bestSurvivalScores = new int[5];
	public static int[] worldPrices = { 0, 1000, 2500, 5000, 10000 };
	public static int cash;
	public static int powerUpsCollected;
	public static boolean storyPopupPending;
	public static boolean survivalPopupPending;
	public static boolean showHelpMode0;
	public static boolean showHelpMode1;
	public static boolean showHelpMode2;
	public static boolean showHelpMode3;
	public static boolean showHelpMode4;
	public static boolean showModeHelpDefault;
	/** Thief types already met, by type 1-6. */
	public static boolean[] typesSeen = new boolean[7];

	static {
		// Runs before any load, so a missing record still leaves valid new-game values.
		reset();
	}

	/**
	 * A new game: only the first level is open, nothing is scored and every popup is pending.
	 */
	public static void reset() {
		for (int i = 0; i < 45; ++i) {
			levelStars[i] = -1;
			bestScores[i] = 0;
		}
		// Only level 0 is playable, with no stars yet.
		levelStars[0] = 0;
		for (int i = 0; i < 5; ++i) {
			bestSurvivalScores[i] = 0;
		}
		for (int i = 0; i < 7; ++i) {
			typesSeen[i] = false;
		}
		cash = 0;
		powerUpsCollected = 0;
		storyPopupPending = true;
		survivalPopupPending = true;
		showHelpMode0 = true;
		showHelpMode1 = true;
		showHelpMode2 = true;
		showHelpMode3 = true;
		showHelpMode4 = true;
		showModeHelpDefault = true;
	}

	/**
	 * A world is open when its first level is.
	 */
	public static boolean isWorldUnlocked(int world) {
		// The first level of world w is w * 9, so world 2 checks level 18.
		return levelStars[world * 9] >= 0;
	}

	public static void unlockWorld(int world) {
		// Stars already earned are never lowered; only a locked first level (-1) becomes 0.
		if (levelStars[world * 9] < 0) {
			levelStars[world * 9] = 0;
		}
	}

	public static boolean allWorldsUnlocked() {
		for (int i = 0; i < 5; ++i) {
			if (!isWorldUnlocked(i)) {
				return false;
			}
		}
		return true;
	}

	public static boolean levelExists(int level) {
		// Valid indexes are 0 to 44.
		return level >= 0 && level < levelStars.length;
	}

	public static void save() {
		RecordStorage storage = RecordStorage.openWrite("Progress");
		try {
			DataOutputStream dos = storage.openOutput();
			// Layout: 45 pairs of stars and best score, 5 survival scores, 7 seen flags, cash,
			// power-ups, then 8 booleans. Load reads in exactly this order, so a change here must
			// be made there too, or stored records would be read into the wrong fields.
			for (int i = 0; i < 45; ++i) {
				dos.writeInt(levelStars[i]);
				dos.writeInt(bestScores[i]);
			}
			for (int i = 0; i < 5; ++i) {
				dos.writeInt(bestSurvivalScores[i]);
			}
			for (int i = 0; i < 7; ++i) {
				dos.writeBoolean(typesSeen[i]);
			}
			dos.writeInt(cash);
			dos.writeInt(powerUpsCollected);
			dos.writeBoolean(storyPopupPending);
			dos.writeBoolean(survivalPopupPending);
			dos.writeBoolean(showHelpMode0);
			dos.writeBoolean(showHelpMode1);
			dos.writeBoolean(showHelpMode2);
			dos.writeBoolean(showHelpMode3);
			dos.writeBoolean(showHelpMode4);
			dos.writeBoolean(showModeHelpDefault);
			storage.close();
		} catch (IOException e) {
		}
	}

	/**
	 * A missing or empty record keeps the new game's state.
	 */
	public static void load() {
		RecordStorage storage = RecordStorage.openRead("Progress");
		try {
			DataInputStream dis = storage.openInput();
			if (dis != null && dis.available() > 0) {
				for (int i = 0; i < 45; ++i) {
					levelStars[i] = dis.readInt();
					bestScores[i] = dis.readInt();
				}
				for (int i = 0; i < 5; ++i) {
					bestSurvivalScores[i] = dis.readInt();
				}
				for (int i = 0; i < 7; ++i) {
					typesSeen[i] = dis.readBoolean();
				}
				cash = dis.readInt();
				powerUpsCollected = dis.readInt();
				storyPopupPending = dis.readBoolean();
				survivalPopupPending = dis.readBoolean();
				showHelpMode0 = dis.readBoolean();
				showHelpMode1 = dis.readBoolean();
				showHelpMode2 = dis.readBoolean();
				showHelpMode3 = dis.readBoolean();
				showHelpMode4 = dis.readBoolean();
				showModeHelpDefault = dis.readBoolean();
			}
			storage.close();
		} catch (IOException e) {
			storage.close();
			// A read that fails partway has already overwritten some fields, so reset puts every
			// field back to a new game.
			reset();
		}
	}
}
