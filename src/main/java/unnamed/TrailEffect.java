/*
 * Keeps pooled trail instances in static lists, each with a life in milliseconds that update
 * counts down. Once life falls below zero its alpha is zeroed and it goes back to the pool.
 * loadFrames must run before the other methods, since it creates the lists and 200 pooled
 * instances.
 */
package unnamed;

import java.util.Vector;

public final class TrailEffect {
  // Returns every active trail to the pool.
  public static void recycleAll() {
    int size;
    if ((size = activeTrails.size()) > 0) {
      for (int i = size - 1; i >= 0; --i) {
        pool.addElement(activeTrails.elementAt(i));
      }

      activeTrails.removeAllElements();
    }
  }

  public static void loadFrames() {
    frames = new Image2[2];
    frames[0] = ImageCache.getImageAlt("/gameplay/trail.png");
    frames[1] = ImageCache.getImageAlt("/gameplay/trail2.png");
    activeTrails = new Vector();
    pool = new Vector();

    for(int i = 0; i < 200; ++i) {
      pool.addElement(new TrailEffect());
    }

  }

  public static void update(int elapsed) {
    // Walks backwards so removing element i does not skip the next one.
    for(int i = activeTrails.size() - 1; i >= 0; --i) {
      TrailEffect trail = (TrailEffect)activeTrails.elementAt(i);
      trail.life -= elapsed;
      if (trail.life < 0) {
        trail.alpha = 0.0F;
      } else {
        trail.alpha = trail.life / 0.0F;
        trail.alpha *= 0.25F;
      }

      // A life of exactly 0 stays active one more tick; only negative life is recycled.
      if (trail.life < 0) {
        pool.addElement(trail);
        activeTrails.removeElementAt(i);
      }
    }

  }

  public static void draw() {
    int count = activeTrails.size();

    for(int i = 0; i < count; ++i) {
      TrailEffect trail = (TrailEffect)activeTrails.elementAt(i);
    }

  }

  private float alpha;

  private int life;

  private static Vector activeTrails = null;

  private static Vector pool = null;

  private static Image2[] frames;
}
