/*
 * Pools short crash animations. init loads eight frames, creates the active and pool lists and
 * fills the pool with twenty instances. spawn takes one from the pool, or allocates a new one when
 * the pool is empty, and adds it to the active list. update ages every active effect and moves
 * those 500 ms old back to the pool, and render draws the frame that matches each effect's age.
 * init must run first, because every other method uses the lists it creates.
 */
package unnamed;

import java.util.Vector;

public final class CrashEffects {

    private float x;
    private float y;
    private int age;
    private static Vector active = null;
    private static Vector pool = null;
    private static Image2[] frames;

    /**
     * Moves every active effect back to the pool, last first, and then empties the active list.
     */
    public static void reset() {
        int size;
        if ((size = active.size()) > 0) {
            for (int i = size - 1; i >= 0; i--) {
                pool.addElement(active.elementAt(i));
            }
            active.removeAllElements();
        }
    }

    public static void init() {
        (CrashEffects.frames = new Image2[8])[0] = ImageCache.getImageAlt("/gameplay/crash_1.png");
        CrashEffects.frames[1] = ImageCache.getImageAlt("/gameplay/crash_2.png");
        CrashEffects.frames[2] = ImageCache.getImageAlt("/gameplay/crash_3.png");
        CrashEffects.frames[3] = ImageCache.getImageAlt("/gameplay/crash_4.png");
        CrashEffects.frames[4] = ImageCache.getImageAlt("/gameplay/crash_5.png");
        CrashEffects.frames[5] = ImageCache.getImageAlt("/gameplay/crash_6.png");
        CrashEffects.frames[6] = ImageCache.getImageAlt("/gameplay/crash_7.png");
        CrashEffects.frames[7] = ImageCache.getImageAlt("/gameplay/crash_8.png");
        active = new Vector();
        pool = new Vector();
        for (int i = 0; i < 20; i++) {
            pool.addElement(new CrashEffects());
        }
    }

    public static void spawn(float x, float y) {
        CrashEffects crashEffects;
        if (CrashEffects.pool.size() > 0) {
            // Takes from the front of the pool, so recycled effects are reused in the order they
            // were returned.
            crashEffects = (CrashEffects)CrashEffects.pool.elementAt(0);
            CrashEffects.pool.removeElementAt(0);
        } else {
            crashEffects = new CrashEffects();
        }
        crashEffects.x = x;
        crashEffects.y = y;
        crashEffects.age = 0;
        CrashEffects.active.addElement(crashEffects);
    }

    public static void update(int dt) {
        // Iterates backwards so that removeElementAt does not skip the element after one that was
        // removed.
        for (int i = CrashEffects.active.size() - 1; i >= 0; --i) {
            final CrashEffects crashEffects = (CrashEffects)CrashEffects.active.elementAt(i);
            crashEffects.age += dt;
            // An effect lives for 500 ms and then goes back to the pool.
            if (crashEffects.age >= 500) {
                CrashEffects.pool.addElement(crashEffects);
                CrashEffects.active.removeElementAt(i);
            }
        }
    }

    public static void render() {
        final int size = CrashEffects.active.size();
        for (int i = 0; i < size; ++i) {
            final CrashEffects crashEffects;
            final int age;
            // Skips effects already 500 ms old that update has not yet recycled.
            if ((age = (crashEffects = (CrashEffects)CrashEffects.active.elementAt(i)).age) < 500) {
                int frame;
                // Maps ages 0-499 onto frames 0-7; e.g. age 320 gives 8 * 320 / 500 = 5.12, which
                // is frame 5. The clamp keeps the index at 7 or below.
                if ((frame = (int)(8.0f * age / 500.0f)) >= 8) {
                    frame = 7;
                }
                HudRenderer.drawTopEdge(CrashEffects.frames[frame], crashEffects.x, crashEffects.y);
            }
        }
    }

    public static int getActiveCount() {
        return CrashEffects.active.size();
    }
}
