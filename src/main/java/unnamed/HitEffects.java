/*
 * Pools short-lived hit animations. initHitEffects loads eight frame images once and fills a pool
 * of 30 objects. It must run before spawn, advance, renderAll or recycleAll, since those use the
 * two vectors it creates. spawn moves an object from the pool, or a new one, into the active list;
 * advance ages the active effects and returns each one to the pool once it reaches 200; renderAll
 * draws one of four frames chosen by age; recycleAll returns every active effect at once.
 */
package unnamed;

import java.util.Vector;

public final class HitEffects {
    private float posX;
    private float posY;
    /**
     * Index of a block of four consecutive frames in hitFrames.
     */
    private int frameGroup;
    /**
     * Summed from the dt values given to advance; the effect lives while age is below 200.
     */
    private int age;
    private static Vector activeEffects = null;
    private static Vector pooledEffects = null;
    private static Image2[] hitFrames;

    public static void recycleAll() {
        int sz = HitEffects.activeEffects.size();
        if (sz > 0) {
            // Moves every active effect back to the pool before the active list is emptied.
            for (int i = sz - 1; i >= 0; --i) {
                HitEffects.pooledEffects.addElement(HitEffects.activeEffects.elementAt(i));
            }
            HitEffects.activeEffects.removeAllElements();
        }
    }

    public static void initHitEffects() {
        if (HitEffects.hitFrames == null) {
            HitEffects.hitFrames = new Image2[8];
            HitEffects.hitFrames[0] = ImageCache.getImageAlt("/gameplay/hit_1.png");
            HitEffects.hitFrames[1] = ImageCache.getImageAlt("/gameplay/hit_2.png");
            HitEffects.hitFrames[2] = ImageCache.getImageAlt("/gameplay/hit_3.png");
            HitEffects.hitFrames[3] = ImageCache.getImageAlt("/gameplay/hit_4.png");
            HitEffects.hitFrames[4] = ImageCache.getImageAlt("/gameplay/hit_5.png");
            HitEffects.hitFrames[5] = ImageCache.getImageAlt("/gameplay/hit_6.png");
            HitEffects.hitFrames[6] = ImageCache.getImageAlt("/gameplay/hit_7.png");
            HitEffects.hitFrames[7] = ImageCache.getImageAlt("/gameplay/hit_8.png");
        }
        // Each call replaces both lists, dropping any active effects and rebuilding a fresh pool
        // of 30, while already loaded frames are kept.
        HitEffects.activeEffects = new Vector();
        HitEffects.pooledEffects = new Vector();
        for (int i = 0; i < 30; ++i) {
            HitEffects.pooledEffects.addElement(new HitEffects());
        }
    }

    /**
     * frameGroup picks a group of four frames. With 8 frames loaded it must be 0 or 1.
     */
    public static void spawn(final float posX, final float posY, final int frameGroup) {
        HitEffects effect;
        // When the pool is empty a new object is allocated, so more than 30 effects can be active.
        if (HitEffects.pooledEffects.size() > 0) {
            effect = (HitEffects) HitEffects.pooledEffects.elementAt(0);
            HitEffects.pooledEffects.removeElementAt(0);
        } else {
            effect = new HitEffects();
        }
        effect.posX = posX;
        effect.posY = posY;
        effect.age = 0;
        effect.frameGroup = frameGroup;
        HitEffects.activeEffects.addElement(effect);
    }

    public static void advance(final int dt) {
        final int sz = HitEffects.activeEffects.size();
        // Iterating from the end lets removeElementAt(i) remove an effect without shifting the
        // entries not yet visited.
        for (int i = sz - 1; i >= 0; --i) {
            final HitEffects hitEffects = (HitEffects) HitEffects.activeEffects.elementAt(i);
            hitEffects.age += dt;
            if (hitEffects.age >= 200) {
                HitEffects.pooledEffects.addElement(hitEffects);
                HitEffects.activeEffects.removeElementAt(i);
            }
        }
    }

    public static void renderAll() {
        final int size = HitEffects.activeEffects.size();
        for (int i = 0; i < size; ++i) {
            final HitEffects hitEffects = (HitEffects) HitEffects.activeEffects.elementAt(i);
            if (hitEffects.age < 200) {
                // four frames per effect type, chosen by age
                int frame;
                // With age 120, 4 * 120 / 200 is 2.4, so frame 2; the clamp to 3 applies only when
                // age is 200 or more.
                if ((frame = (int) (4.0f * hitEffects.age / 200.0f)) >= 4) {
                    frame = 3;
                }
                // Group offset plus frame: frameGroup 1 with frame 2 selects hitFrames[6].
                final Image2 image = HitEffects.hitFrames[(hitEffects.frameGroup << 2) + frame];
                HudRenderer.drawLeftEdge(image, hitEffects.posX, hitEffects.posY);
            }
        }
    }
}
