/*
 * Shows a full-screen splash: the display is filled with the color for currentIndex and the image
 * at that index is centered on it. A key release, a pointer event of type 1, or more than 9
 * accumulated seconds each run the same advance steps: reset the timer, step the index, and once
 * past the last image release the first image from the cache, clear the current screen and call
 * Display.advance. With the single loaded image, the first advance ends the splash.
 */
package unnamed;

public final class SplashScreen2 extends Screen {
   private int currentIndex;
   private Image2[] images = new Image2[1];
   private int[] fillColors = new int[]{-1, -1};
   private float timer = 0.0F;

   public SplashScreen2() {
      this.images[0] = ImageCache.getImage("/menu/logo_baltoro.png");
      this.timer = 0.0F;
      this.currentIndex = 0;
   }

   public final void drawBackground() {
   }

   public final void drawForeground() {
   }

   public final void drawBody() {
      Painter.setColor(this.fillColors[this.currentIndex]);
      Painter.fillRect(0, 0, Display.width, Display.height);
      // A null image slot skips drawing but the fill still covers the screen.
      if(this.images[this.currentIndex] != null) {
         Painter.drawImage(this.images[this.currentIndex], Display.width / 2, Display.height / 2, 3);
      }

   }

   public final boolean handleKey(ValueFlag event) {
      // Key presses are swallowed without advancing. A key release advances.
      if(event.enabled) {
         return true;
      } else {
         this.timer = 0.0F;
         ++this.currentIndex;
         if(this.currentIndex >= this.images.length) {
            this.active = true;
            // Only images[0] is released because it is the only image this screen loads.
            if(this.images[0] != null) {
               ImageCache.removeImage(this.images[0]);
            }

            Screen.setCurrent(null);
            Display.advance();
         }

         return true;
      }
   }

   public final boolean handlePointer(Event event) {
      // Other pointer event types return false, reporting the event as not handled here.
      if(event.type == 1) {
         this.timer = 0.0F;
         ++this.currentIndex;
         if(this.currentIndex >= this.images.length) {
            this.active = true;
            if(this.images[0] != null) {
               ImageCache.removeImage(this.images[0]);
            }

            Screen.setCurrent(null);
            Display.advance();
         }

         return true;
      } else {
         return false;
      }
   }

   public final void addElapsed(float deltaSeconds) {
      // The timer sums frame deltas, so at 1/60 second per frame it passes 9 after about 540
      // frames; a key release or tap resets it.
      this.timer += deltaSeconds;
      // Advance to the next image after 9 seconds
      if(this.timer > 9.0F) {
         this.timer = 0.0F;
         ++this.currentIndex;
         if(this.currentIndex >= this.images.length) {
            this.active = true;
            if(this.images[0] != null) {
               ImageCache.removeImage(this.images[0]);
            }

            Screen.setCurrent(null);
            Display.advance();
         }
      }

   }
}
