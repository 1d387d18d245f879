/*
 * Keeps ten achievement flags and a counter in static state and stores them in the record store
 * named "Achievements". load reads ten booleans and then an int, and save writes the same layout
 * in the same order, so the two must change together. save does nothing until load has run to the
 * end, including after a missing store or a failed read, so the in-memory defaults are not written
 * over stored data before it is read. unlock queues a popup through AchievementPopup only the
 * first time an id is unlocked.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class AchievementStore {
    private static boolean[] unlocked;
    /**
     * Written after the flags; in this class only reset and load change it.
     */
    private static int count;
    private static boolean loaded;

    static {
        AchievementStore.unlocked = new boolean[10];
        AchievementStore.loaded = false;
    }

    /**
     * Clears every flag and the counter; loaded keeps its value.
     */
    public static void reset() {
        for (int i = 0; i < 10; ++i) {
            AchievementStore.unlocked[i] = false;
        }
        AchievementStore.count = 0;
    }

    /**
     * Only the first unlock queues a popup. id must be 0-9.
     */
    public static void unlock(final int id) {
        if (!AchievementStore.unlocked[id]) {
            AchievementStore.unlocked[id] = true;
            AchievementPopup.queueAchievement(id);
        }
    }

    public static boolean isUnlocked(final int id) {
        return AchievementStore.unlocked[id];
    }

    public static void load() {
        final RecordStorage recordStorage;
        // A missing store still counts as loaded, so a later save can create it.
        if ((recordStorage = RecordStorage.openRead("Achievements")) == null) {
            System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
            AchievementStore.loaded = true;
            return;
        }
        try {
            final DataInputStream input;
            // A null or empty stream leaves the current flags and counter as they are.
            if ((input = recordStorage.openInput()) != null && input.available() > 0) {
                for (int i = 0; i < 10; ++i) {
                    AchievementStore.unlocked[i] = input.readBoolean();
                }
                AchievementStore.count = input.readInt();
            }
            recordStorage.close();
            AchievementStore.loaded = true;
        }
        catch (Exception ex) {
            recordStorage.close();
            reset();
            AchievementStore.loaded = true;
        }
    }

    public static void save() {
        if (!AchievementStore.loaded) {
            System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");
            return;
        }
        final RecordStorage recordStorage;
        if ((recordStorage = RecordStorage.openWrite("Achievements")) == null) {
            return;
        }
        try {
            final DataOutputStream output = recordStorage.openOutput();
            for (int i = 0; i < 10; ++i) {
                output.writeBoolean(AchievementStore.unlocked[i]);
            }
            output.writeInt(AchievementStore.count);
            recordStorage.close();
        }
        catch (IOException ex) {}
    }
}
