/*
 * Turns device key and pointer callbacks into EventQueue entries. Numeric keys 2, 8, 4, 6 and 5
 * and the game actions up, down, left, right and fire all reach the queue as those numeric codes,
 * while soft keys and other keys pass through unchanged. A pointer press becomes event type 1 and
 * a release type 0. A quick second tap at nearly the same spot becomes type 3. The constructor
 * copies the canvas size into Display and points Painter at the canvas buffer.
 */
package unnamed;

public final class GameCanvas extends BaseCanvas
{
  private int lastTapX;
  private int lastTapY;
  private long lastTapTime;
  public static boolean soundMuted = false;
  public static boolean touchEnabled = false;

  public GameCanvas()
  {
    // Coordinates of -1 with time 0 mean there is no pending tap to pair with.
    lastTapX = -1;
    lastTapY = -1;
    lastTapTime = 0;

    // Display size is taken once here, so later layout uses the canvas size at construction.
    Display.height = getHeight();
    Display.width = getWidth();

    Painter.setGraphics(super.getBuffer());
  }

  public final void keyReleased(int event)
  {
    if (Display.keysLocked)
    {
      return;
    }

    if (event == Display.leftSoftKey || event == Display.rightSoftKey)
    {
      routeKey(event, false);
    }
    else
    {
      routeKey(event, false);
    }
  }

  public final void keyPressed(int event)
  {
    if (Display.keysLocked)
    {
      return;
    }

    routeKey(event, true);
  }

  private void routeKey(int key, boolean pressed)
  {
    // Key input arriving while the display is suspended is dropped rather than queued.
    if (Display.isSuspended())
    {
      return;
    }

    if (key == Display.leftSoftKey || key == Display.rightSoftKey)
    {
      EventQueue.enqueueFlag(key, pressed);
    }
    else if (key == KEY_NUM2)
    {
      EventQueue.enqueueFlag(KEY_NUM2, pressed);
    }
    else if (key == KEY_NUM8)
    {
      EventQueue.enqueueFlag(KEY_NUM8, pressed);
    }
    else if (key == KEY_NUM4)
    {
      EventQueue.enqueueFlag(KEY_NUM4, pressed);
    }
    else if (key == KEY_NUM6)
    {
      EventQueue.enqueueFlag(KEY_NUM6, pressed);
    }
    else if (key == KEY_NUM5)
    {
      EventQueue.enqueueFlag(KEY_NUM5, pressed);
    }
    else if (getGameAction(key) == UP)
    {
      EventQueue.enqueueFlag(KEY_NUM2, pressed);
    }
    else if (getGameAction(key) == DOWN)
    {
      EventQueue.enqueueFlag(KEY_NUM8, pressed);
    }
    else if (getGameAction(key) == LEFT)
    {
      EventQueue.enqueueFlag(KEY_NUM4, pressed);
    }
    else if (getGameAction(key) == RIGHT)
    {
      EventQueue.enqueueFlag(KEY_NUM6, pressed);
    }
    else if (getGameAction(key) == FIRE)
    {
      EventQueue.enqueueFlag(KEY_NUM5, pressed);
    }
    else
    {
      EventQueue.enqueueFlag(key, pressed);
    }
  }

  protected final void pointerPressed(int x, int y)
  {
    if (Display.isSuspended())
    {
      return;
    }

    long currentTime = System.currentTimeMillis();

    // A second tap near the first one within 400 ms counts as a double tap
    if (currentTime - this.lastTapTime < 400L)
    {
      // The tolerance is a twentieth of the width. At 240 pixels a second tap must land within 11
      // pixels on each axis.
      int tolerance = Display.width / 20;

      if (Math.abs(x - this.lastTapX) < tolerance
          && Math.abs(y - this.lastTapY) < tolerance)
      {
        EventQueue.enqueueEvent(x, y, 3);

        // Clearing the pending tap stops a third quick tap from pairing with the second.
        this.lastTapX = -1;
        this.lastTapY = -1;
        this.lastTapTime = 0;
        return;
      }
    }

    this.lastTapX = x;
    this.lastTapY = y;
    this.lastTapTime = System.currentTimeMillis();

    // The first tap of a double tap is still queued as a normal press, ahead of the later type 3
    // event.
    EventQueue.enqueueEvent(x, y, 1);
  }

  protected final void pointerDragged(int x, int y)
  {
  }

  protected final void pointerReleased(int x, int y)
  {
    if (Display.isSuspended())
    {
      return;
    }

    EventQueue.enqueueEvent(x, y, 0);
  }
}
