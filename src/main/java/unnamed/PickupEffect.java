package unnamed;

import java.util.Vector;

/**
 * Pooled burst effects. loadFrames must run before spawn, advance, draw or recycleAll, since the
 * vectors are null until then.
 */
public final class PickupEffect {
    private float x;
    private float y;
    private int age;
    private static Vector activeEffects = null;
    private static Vector pool = null;
    private static Image2[] frames;

    /**
     * Loads the 8 animation frames for the pickup burst effect from the
     * asset folder and initializes the active and pool vectors.
     */
    public static void loadFrames() {
        frames = new Image2[8];
        frames[0] = ImageCache.getImageAlt("/gameplay/getpowerup_1.png");
        frames[1] = ImageCache.getImageAlt("/gameplay/getpowerup_2.png");
        frames[2] = ImageCache.getImageAlt("/gameplay/getpowerup_3.png");
        frames[3] = ImageCache.getImageAlt("/gameplay/getpowerup_4.png");
        frames[4] = ImageCache.getImageAlt("/gameplay/getpowerup_5.png");
        frames[5] = ImageCache.getImageAlt("/gameplay/getpowerup_6.png");
        frames[6] = ImageCache.getImageAlt("/gameplay/getpowerup_7.png");
        frames[7] = ImageCache.getImageAlt("/gameplay/getpowerup_8.png");
        activeEffects = new Vector();
        pool = new Vector();
        // The pool starts with 20 effects. spawn allocates more when it is empty, and finished
        // effects return to it, so the pool can grow past 20.
        for (int i = 0; i < 20; i++) {
            pool.addElement(new PickupEffect());
        }
    }

    /**
     * Spawns a new pickup effect at the given world position.
     */
    public static void spawn(float x, float y) {
        PickupEffect effect;
        if (pool.size() > 0) {
            effect = (PickupEffect) pool.elementAt(0);
            pool.removeElementAt(0);
        } else {
            effect = new PickupEffect();
        }
        effect.x = x;
        effect.y = y;
        effect.age = 0;
        activeEffects.addElement(effect);
    }

    /**
     * Advances all active pickup effect timers and returns finished
     * effects to the pool.
     */
    public static void advance(int elapsed) {
        int count = activeEffects.size();
        // Walks backwards so removeElementAt does not shift entries not yet visited.
        for (int i = count - 1; i >= 0; i--) {
            PickupEffect effect = (PickupEffect) activeEffects.elementAt(i);
            effect.age += elapsed;
            // An effect lives for 500 ms.
            if (effect.age >= 500) {
                pool.addElement(effect);
                activeEffects.removeElementAt(i);
            }
        }
    }

    /**
     * Draws all active pickup burst effects.
     */
    public static void draw() {
        int count = activeEffects.size();
        for (int i = 0; i < count; i++) {
            PickupEffect effect = (PickupEffect) activeEffects.elementAt(i);
            // Skips effects that reached their full age before advance removed them.
            if (effect.age >= 500) {
                continue;
            }
            // Maps age 0..499 onto frames 0..7. For example, age 250 gives frame 4.
            int frame = (int) (8.0F * effect.age / 500.0F);
            if (frame >= 8) {
                frame = 7;
            }
            Image2 frameSprite = frames[frame];
            HudRenderer.drawRightEdge(frameSprite, effect.x, effect.y);
        }
    }

    /**
     * Returns the count of currently active pickup effects.
     */
    public static int activeCount() {
        return activeEffects.size();
    }

    /**
     * Returns all active pickup effects to the pool for reuse.
     */
    public static void recycleAll() {
        int count;
        if ((count = activeEffects.size()) > 0) {
            for (int i = count - 1; i >= 0; i--) {
                pool.addElement(activeEffects.elementAt(i));
            }
            activeEffects.removeAllElements();
        }
    }
}
