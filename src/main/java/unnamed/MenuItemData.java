package unnamed;

/**
 * A level object's definition, as ObjectLoader reads it. Objects start with one frame in a one by
 * one sheet, 40 ms a frame and no stop frame (-1).
 */
public final class MenuItemData {
   public String imageName;
   public String secondImageName;
   public int width;
   public int stopTime;
   public int height;
   public int frameCount = 1;
   public int columns = 1;
   public int rows = 1;
   public int frameDuration = 40;
   public int type = 0;
   public int randomStart = 0;
   public int stopIndex = -1;
   public int loops = 0;
   public int frameOffset = 0;
   public float scrollSpeed = 0.0F;
}
