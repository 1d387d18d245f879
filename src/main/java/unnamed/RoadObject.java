/*
 * An object placed from a level stream. loadFromStream reads its position, then copies sprite
 * names, size, type and animation settings from the ObjectLoader definition for the given id and
 * loads both images. update moves it horizontally with wraparound, advances its frame and draws it
 * through HudRenderer. Animation either loops on a running timer or, when stopIndex is
 * non-negative, plays once driven by stopTimer.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class RoadObject
{

  private static final int FRAME_DELAY = 40;
  public int x;
  public int y;
  public int width;
  public int height;
  public int type;
  public int frameCount;
  public int columns;
  public int rows;
  /**
   * Milliseconds per animation frame, 40 unless the definition sets it.
   */
  private int frameDuration;
  private int frameOffset;
  private int startOffset;
  public Image2[] images;
  private String[] imageNames;
  private int timer;
  public int frameIndex;
  private int loops;
  private float scrollSpeed;
  private int stopIndex;
  private int stopTimer;

  public RoadObject() {
    this.frameCount = 1;
    this.columns = 1;
    this.rows = 1;
    this.frameDuration = FRAME_DELAY;
    this.frameOffset = 0;
    this.startOffset = 0;
    this.loops = 0;
    this.timer = 0;
    this.frameIndex = 0;
    this.scrollSpeed = 0.0f;
    this.stopIndex = -1;
    this.stopTimer = -1;
  }

  public final int loadFromStream(DataInputStream dis, int objectId) throws IOException {
    MenuItemData definition = ObjectLoader.getObject(objectId);
    if (definition == null) {
      System.out.println("ERROR: Bad object ID (" + objectId + ")");
    }
    this.x = dis.readInt();
    this.y = dis.readInt();
    this.imageNames = new String[2];
    this.imageNames[0] = definition.imageName;
    this.imageNames[1] = definition.secondImageName;
    this.height = definition.height;
    this.width = definition.width;
    this.type = definition.type;
    this.frameCount = definition.frameCount;
    this.columns = definition.columns;
    this.rows = definition.rows;
    this.frameDuration = definition.frameDuration;
    this.frameOffset = definition.frameOffset;
    this.startOffset = 0;
    if (definition.randomStart > 0) {
      // A random starting frame for objects whose definition asks for one.
      this.startOffset = MathUtil.random(this.frameCount);
    }
    this.scrollSpeed = definition.scrollSpeed;
    this.stopIndex = definition.stopIndex;
    this.stopTimer = definition.stopTime;
    this.loops = definition.loops;
    this.images = new Image2[2];
    this.images[0] = ImageCache.getImageAlt("/gameplay/" + this.imageNames[0]);
    this.images[1] = ImageCache.getImageAlt("/gameplay/" + this.imageNames[1]);
    // Swap types 1 and 2, map any other non-zero type to 3
    if (this.type != 0) {
      if (this.type == 1) {
        this.type = 2;
      } else if (this.type == 2) {
        this.type = 1;
      } else {
        this.type = 3;
      }
    } else {
      this.type = 0;
    }
    // A random timer start desynchronizes identical objects.
    this.timer = MathUtil.random() % 1000;
    return 1;
  }

  public final void update() {
    if (this.scrollSpeed != 0.0f) {
      // scrollSpeed is per second: 100 at a frameDelta of 30 moves 3 pixels, and the sum is
      // truncated to an int.
      float deltaX = (this.scrollSpeed * GameState.frameDelta) / 1000.0f;
      this.x = (int) (this.x + deltaX);
      // Moving right past 580 reappears at -width. Moving left past 100 pixels beyond its own
      // width off the left edge reappears at 580.
      if (deltaX > 0.0f && this.x > 580) {
        this.x = -this.width;
      } else if (deltaX < 0.0f && this.x < (-this.width) - 100) {
        this.x = 580;
      }
    }
    if (this.frameCount > 1) {
      if (this.stopIndex >= 0) {
        // A negative stopTimer holds frame 0. Otherwise frames advance every frameDuration; past
        // the last frame the timer returns to -1 when loops is 0, or holds the last frame
        // otherwise.
        if (this.stopTimer < 0) {
          this.frameIndex = 0;
        } else {
          this.stopTimer += GameState.frameDelta;
          this.frameIndex = this.stopTimer / this.frameDuration;
          if (this.frameIndex >= this.frameCount) {
            if (this.loops == 0) {
              this.frameIndex = 0;
              this.stopTimer = -1;
            } else {
              this.frameIndex = this.frameCount - 1;
            }
          }
        }
      } else {
        this.timer += GameState.frameDelta;
        this.frameIndex = this.timer / this.frameDuration;
        this.frameIndex += this.startOffset;
        // frameOffset adds undrawn slots to the cycle. With 4 frames, offset 2, duration 40, timer
        // 200 and no start offset, 5 % 6 = 5 is beyond frame 3, so update returns without drawing.
        this.frameIndex %= this.frameCount + this.frameOffset;
        if (this.frameIndex >= this.frameCount) {
          return;
        }
      }
    }
    // Single-frame objects and the play-once mode always reach this draw.
    HudRenderer.drawEntity(this);
  }
}
