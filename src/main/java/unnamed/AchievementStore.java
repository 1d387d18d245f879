package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Holds ten unlock flags and a count. The record layout is ten booleans followed by one int.
 */
public final class AchievementStore {
    private static boolean[] unlocked;
    private static int count;
    private static boolean loaded;

    static {
        AchievementStore.unlocked = new boolean[10];
        AchievementStore.loaded = false;
    }

    public static void reset() {
        for (int i = 0; i < 10; ++i) {
            AchievementStore.unlocked[i] = false;
        }
        AchievementStore.count = 0;
    }

    /**
     * Only the first unlock queues a popup. n must be 0-9.
     */
    public static void unlock(final int n) {
        if (!AchievementStore.unlocked[n]) {
            AchievementStore.unlocked[n] = true;
            AchievementPopup.queueAchievement(n);
        }
    }

    public static boolean isUnlocked(final int n) {
        return AchievementStore.unlocked[n];
    }

    /**
     * loaded becomes true on every path, including a missing store and a read failure, so save can
     * run afterward.
     */
    public static void load() {
        final RecordStorage recordStorage;
        if ((recordStorage = RecordStorage.openRead("Achievements")) == null) {
            System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
            AchievementStore.loaded = true;
            return;
        }
        try {
            final DataInputStream openInput;
            // An empty stream leaves the current flags and count unchanged.
            if ((openInput = recordStorage.openInput()) != null && openInput.available() > 0) {
                for (int i = 0; i < 10; ++i) {
                    AchievementStore.unlocked[i] = openInput.readBoolean();
                }
                AchievementStore.count = openInput.readInt();
            }
            recordStorage.close();
            AchievementStore.loaded = true;
        }
        catch (Exception ex) {
            // A failed read resets all flags and the count to zero.
            recordStorage.close();
            reset();
            AchievementStore.loaded = true;
        }
    }

    public static void save() {
        // Refuses to write before load, so defaults cannot overwrite the stored record.
        if (!AchievementStore.loaded) {
            System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");
            return;
        }
        final RecordStorage recordStorage;
        if ((recordStorage = RecordStorage.openWrite("Achievements")) == null) {
            return;
        }
        try {
            final DataOutputStream openOutput = recordStorage.openOutput();
            for (int i = 0; i < 10; ++i) {
                openOutput.writeBoolean(AchievementStore.unlocked[i]);
            }
            openOutput.writeInt(AchievementStore.count);
            recordStorage.close();
        }
        catch (IOException ex) {}
    }
}
