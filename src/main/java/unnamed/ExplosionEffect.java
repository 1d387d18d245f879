/*
 * Runs short pooled explosion animations kept in static lists. spawn moves an instance from the
 * pool into the active list, update advances it each tick and returns it to the pool once its age
 * reaches 500 ms, and draw paints each running one with one of eight frames. loadFrames must run
 * first, since it creates both lists and the frames, which are null until then.
 */
package unnamed;

import java.util.Vector;

public final class ExplosionEffect {
  public static void loadFrames() {
    frames = new Image2[8];
    frames[0] = ImageCache.getImageAlt("/gameplay/explode_1.png");
    frames[1] = ImageCache.getImageAlt("/gameplay/explode_2.png");
    frames[2] = ImageCache.getImageAlt("/gameplay/explode_3.png");
    frames[3] = ImageCache.getImageAlt("/gameplay/explode_4.png");
    frames[4] = ImageCache.getImageAlt("/gameplay/explode_5.png");
    frames[5] = ImageCache.getImageAlt("/gameplay/explode_6.png");
    frames[6] = ImageCache.getImageAlt("/gameplay/explode_7.png");
    frames[7] = ImageCache.getImageAlt("/gameplay/explode_8.png");
    activeParticles = new Vector();
    pool = new Vector();
    // Twenty instances are preallocated; spawn allocates more when the pool is empty, and those
    // join the pool once they finish.
    for (int i = 0; i < 20; i++) pool.addElement(new ExplosionEffect());
  }

  // Returns every active explosion to the pool.
  public static void recycleAll() {
    int size;
    if ((size = activeParticles.size()) > 0) {
      for (int i = size - 1; i >= 0; --i) {
        pool.addElement(activeParticles.elementAt(i));
      }
      activeParticles.removeAllElements();
    }
  }

  public static void spawn(float x, float y, boolean mirrored, int delay) {
    ExplosionEffect effect;
    if (pool.size() > 0) {
      effect = (ExplosionEffect)pool.elementAt(0);
      pool.removeElementAt(0);
    } else {
      effect = new ExplosionEffect();
    }

    effect.mirrored = mirrored;
    effect.x = x;
    effect.y = y;
    effect.age = 0;
    effect.delay = delay;
    activeParticles.addElement(effect);
  }

  public static void update(int elapsed) {
    // Walks backwards so removing element i does not shift any element still to be visited.
    for (int i = activeParticles.size() - 1; i >= 0; --i) {
      ExplosionEffect effect = (ExplosionEffect)activeParticles.elementAt(i);
      // An effect waits out its delay before aging; the tick that uses up the delay adds nothing
      // to age.
      if (effect.delay > 0) {
        effect.delay -= elapsed;
      } else {
        effect.age += elapsed;
      }

      if (effect.age >= 500) {
        pool.addElement(effect);
        activeParticles.removeElementAt(i);
      }
    }
  }

  public static void draw() {
    int count = activeParticles.size();

    for(int i = 0; i < count; ++i) {
      ExplosionEffect effect;
      if ((effect = (ExplosionEffect)activeParticles.elementAt(i)).delay > 0) continue;
      if (effect.age >= 500) continue;
      int frame;
      // Maps age 0 to 499 ms onto frames 0 to 7: at age 250, 8 * 250 / 500 gives frame 4.
      if ((frame = (int)(8.0F * effect.age / 500.0F)) >= 8) frame = 7;
      Image2 image = frames[frame];
      if (effect.mirrored) {
        HudRenderer.drawPanel(image, effect.x, effect.y);
      } else {
        HudRenderer.drawCornerTile(image, effect.x, effect.y);
      }
    }

  }

  public static int activeCount() { return activeParticles.size(); }

  private float x;

  private float y;

  private boolean mirrored;

  private int age;

  private int delay;

  private static Vector activeParticles = null;

  private static Vector pool = null;

  private static Image2[] frames;
}
