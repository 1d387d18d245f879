/*
 * Shows one achievement popup at a time and queues any that arrive while one is showing.
 * queueAchievement shows an id at once when shownAt is 0; otherwise it wraps the id in an
 * IndexHolder and appends it to popupQueue. renderPopup is called each frame. It draws the current
 * popup during its two-second window, then takes the next queued id or resets shownAt to 0.
 * startPopup loads the background image that renderPopup draws, so it must run first.
 */
package unnamed;

import java.util.Vector;

public final class AchievementPopup {
    private static Vector popupQueue = new Vector();
    /**
     * Zero means no popup is showing; a positive value is the Display.now() time at which the
     * current popup started.
     */
    private static long shownAt = 0L;
    private static Image2 popupImage = null;
    private static String headerText = new String();

    public static void startPopup() {
        shownAt = 0L;
        popupImage = ImageCache.fetchImage("/menu/achieve_popup_bg.png");
    }

    public static void renderPopup() {
        if (shownAt > 0L) {
            long elapsed = Display.now() - shownAt;
            // after two seconds the next queued achievement is shown
            if (elapsed > 2000L) {
                // The queue is first-in first-out: the oldest id is removed from index 0 and
                // restarts the two-second window through showAchievement.
                if (popupQueue.size() > 0) {
                    IndexHolder holder = (IndexHolder) popupQueue.elementAt(0);
                    int achievementId = holder.index;
                    popupQueue.removeElementAt(0);
                    showAchievement(achievementId);
                } else {
                    shownAt = 0L;
                }
                return;
            }
            float alpha = 0f;

            // Alpha rises over the first 300 ms, holds at 1 until 1500 ms, falls until 1800 ms and
            // stays 0 until 2000 ms; for example, elapsed 150 gives 0.5.
            if (elapsed <= 300L) {
                alpha = elapsed / 300.0f;
            } else if (elapsed <= 1500L) {
                alpha = 1.0f;
            } else if (elapsed <= 1800L) {
                alpha = 1.0f - (elapsed - 1500L) / 300.0f;
            } else if (elapsed <= 2000L) {
                alpha = 0f;
            }

            // Drawing happens only when alpha is exactly 1, that is from 300 to 1500 ms, so the
            // fade values never reach the painter.
            if (alpha == 1.0f) {
                int popupY = Display.height - popupImage.getHeight() / 3;
                Painter.drawImage(
                    popupImage, Display.width /
                    2, popupY, 33);
                // The header text sits half the image height above popupY, the point the image is
                // drawn at.
                int textY = popupY - popupImage.getHeight() / 2;
                TextUtil.drawString(
                    headerText, Display.width /
                    2, textY, 3, 0);
            }
        }
    }

    public static void queueAchievement(int achievementId) {
        if (shownAt > 0L) {
            IndexHolder holder = new IndexHolder();
            holder.index = achievementId;
            popupQueue.addElement(holder);
        } else {
            showAchievement(achievementId);
        }
    }

    private static void showAchievement(int achievementId) {
        shownAt = Display.now();
        // For ids of 100 or more, headerText keeps the text of the previous popup.
        if (achievementId < 100) {
            headerText = Display.texts.get(OptionsMenu.languageIndex,
            "TID_ACHIEVEMENT_HEADER_" + achievementId);
        }
    }
}
