/*
 * Draws the game's HUD and road sprites in a fixed 480 by 720 layout space scaled onto the
 * display. reset must run before any drawing, because every helper maps layout coordinates through
 * originX, originY and GameState.scale. Most helpers subtract a fixed offset from x and y before
 * scaling and pass the full texture range (0, 0, 1, 1), which drawEntity shows to be u0, v0, u1,
 * v1. drawThief assembles a character from a bag, two feet and optional shield and magnet icons.
 * drawEntity skips off-screen sprites and picks a sprite-sheet cell with an optional flip.
 */
package unnamed;

public final class HudRenderer {

   public static float originX = 0.0F;
   public static float originY = 0.0F;
   public static int frame;

   /**
    * Fits the 480 by 720 layout to the screen, centred and standing on the bottom edge.
    */
   public static void reset() {
      // Example: a 240 by 320 display gives min(0.5, 0.444) = 0.444. The layout becomes 213.3 by
      // 320, so originX = (240 - 213.3) / 2 = 13.3 and originY = 0.
      GameState.scale = Math.min(Display.width / 480.0F, Display.height / 720.0F);
      originX = (Display.width - 480.0F * GameState.scale) / 2.0F;
      // Any extra vertical space goes above the layout, not split like the horizontal margin.
      originY = Display.height - 720.0F * GameState.scale;
   }

   public static void clear() {
   }

   /**
    * The offset is in layout units and is scaled with the position, so x, y lies 36 units right of
    * and below the image's top-left corner.
    */
   public static void drawCursor(Image2 cursor, float x, float y) {
      Painter.drawScaled(cursor, originX + (x - 36.0F) * GameState.scale, originY + (y - 36.0F) * GameState.scale, 0.0F, 0.0F, 1.0F, 1.0F);
   }

   public static void drawPanel(Image2 panel, float x, float y) {
      Painter.drawScaled(panel, originX + (x - 123.0F) * GameState.scale, originY + (y - 123.0F) * GameState.scale, 0.0F, 0.0F, 1.0F, 1.0F);
   }

   /**
    * Offsets differ per helper: 82 here and in drawTopEdge, 24 in drawBottomEdge, and 64 in
    * drawLeftEdge, drawRightEdge and drawCenterTile.
    */
   public static void drawCornerTile(Image2 tile, float x, float y) {
      Painter.drawScaled(tile, originX + (x - 82.0F) * GameState.scale, originY + (y - 82.0F) * GameState.scale, 0.0F, 0.0F, 1.0F, 1.0F);
   }

   public static void drawTopEdge(Image2 tile, float x, float y) {
      Painter.drawScaled(tile, originX + (x - 82.0F) * GameState.scale, originY + (y - 82.0F) * GameState.scale, 0.0F, 0.0F, 1.0F, 1.0F);
   }

   public static void drawBottomEdge(Image2 tile, float x, float y) {
      Painter.drawScaled(tile, originX + (x - 24.0F) * GameState.scale, originY + (y - 24.0F) * GameState.scale, 0.0F, 0.0F, 1.0F, 1.0F);
   }

   public static void drawLeftEdge(Image2 tile, float x, float y) {
      Painter.drawScaled(tile, originX + (x - 64.0F) * GameState.scale, originY + (y - 64.0F) * GameState.scale, 0.0F, 0.0F, 1.0F, 1.0F);
   }

   public static void drawRightEdge(Image2 tile, float x, float y) {
      Painter.drawScaled(tile, originX + (x - 64.0F) * GameState.scale, originY + (y - 64.0F) * GameState.scale, 0.0F, 0.0F, 1.0F, 1.0F);
   }

   public static void drawFadedSprite(Image2 sprite, float x, float y, float alpha) {
      // Draws only when alpha is at least 1; alpha is not passed on to Painter.
      if(alpha < 1.0F) {
         return;
      }

      Painter.drawScaled(sprite, originX + (x - 48.0F) * GameState.scale, originY + (y - 48.0F) * GameState.scale, 0.0F, 0.0F, 1.0F, 1.0F);
   }

   public static void drawCenterTile(Image2 tile, float x, float y) {
      Painter.drawScaled(tile, originX + (x - 64.0F) * GameState.scale, originY + (y - 64.0F) * GameState.scale, 0.0F, 0.0F, 1.0F, 1.0F);
   }

   /**
    * sizeFactor is one of 1.0, 1.2, 1.3 or 1.5, depending on Settings.isOn() and the large bag.
    * It widens the bag and spreads the feet apart.
    */
   public static void drawThief(Thief thief, float x) {
      // The live branch scales the bag and the foot spread by sizeFactor; the dead branch uses
      // fixed positions.
      if(!thief.dead) {
         float sizeFactor;
         if(Settings.isOn()) {
            sizeFactor = 1.2F;
            if(EnemySpawner.hasLargeBag()) {
               sizeFactor = 1.5F;
            }
         } else {
            sizeFactor = 1.0F;
            if(EnemySpawner.hasLargeBag()) {
               sizeFactor = 1.3F;
            }
         }

         Image2 image = thief.bagImages[1];
         // The bag base is centred on x: its left edge is sizeFactor times half of 102.4 units
         // left of x. For example, sizeFactor 1.5 puts it at x - 76.8.
         Painter.drawScaled(image, originX + (x - sizeFactor * 102.4F / 2.0F) * GameState.scale, originY + 684.4F * GameState.scale, 0.0F, 0.0F, 1.0F, 1.0F);

         // walkFrame indexes the frame arrays directly, so it must stay below each row's length.
         image = thief.walkFrames[0][thief.walkFrame];
         // Each foot is centred sizeFactor * 81.92 units from x, and the 51.2 shift centres the
         // frame on that point. For example, factor 1.0 gives 81.92, the same spread as the dead
         // branch, and 1.5 gives 122.88.
         float footX = x - sizeFactor * 8.0F * 102.4F / 10.0F;
         Painter.drawScaled(image, originX + (footX - 51.2F) * GameState.scale, originY + 607.6F * GameState.scale, 0.0F, 0.0F, 1.0F, 1.0F);

         image = thief.walkFrames[1][thief.walkFrame];
         footX = x + sizeFactor * 8.0F * 102.4F / 10.0F;
         Painter.drawScaled(image, originX + (footX - 51.2F) * GameState.scale, originY + 607.6F * GameState.scale, 0.0F, 0.0F, 1.0F, 1.0F);
         // The exact float comparison works because 1.0F is assigned as a literal only when the
         // setting is off and there is no large bag.
         if(sizeFactor == 1.0F) {
            image = thief.bagImages[0];
            // bagOffset shifts the bag and every icon above it vertically together.
            Painter.drawScaled(image, originX + (x - 51.2F) * GameState.scale, originY + (607.6F + thief.bagOffset) * GameState.scale, 0.0F, 0.0F, 1.0F, 1.0F);
         } else {
            image = thief.bagImages[3];
            Painter.drawScaled(image, originX + (x - sizeFactor * 102.4F / 2.0F) * GameState.scale, originY + (607.6F + thief.bagOffset) * GameState.scale, 0.0F, 0.0F, 1.0F, 1.0F);
         }

         // The shield sits 25.6 units and the magnet 51.2 units above the bag's top (607.6), and
         // both follow bagOffset.
         if(EnemySpawner.hasShield()) {
            image = thief.shieldImage;
            Painter.drawScaled(image, originX + (x - 51.2F) * GameState.scale, originY + (582.0F + thief.bagOffset) * GameState.scale, 0.0F, 0.0F, 1.0F, 1.0F);
         }

         if(EnemySpawner.hasMagnet()) {
            image = thief.magnetImage;
            Painter.drawScaled(image, originX + (x - 51.2F) * GameState.scale, originY + (556.39996F + thief.bagOffset) * GameState.scale, 0.0F, 0.0F, 1.0F, 1.0F);
         }
      } else {
         // Uses the third bag image and deadFrames at the unscaled foot spread; walkFrame also
         // indexes deadFrames, so it must be in range for those rows too.
         Image2 image = thief.bagImages[2];
         Painter.drawScaled(image, originX + (x - 51.2F) * GameState.scale, originY + 684.4F * GameState.scale, 0.0F, 0.0F, 1.0F, 1.0F);

         image = thief.deadFrames[0][thief.walkFrame];
         float footX = x - 81.92F;
         Painter.drawScaled(image, originX + (footX - 51.2F) * GameState.scale, originY + 607.6F * GameState.scale, 0.0F, 0.0F, 1.0F, 1.0F);

         image = thief.deadFrames[1][thief.walkFrame];
         footX = x + 81.92F;
         Painter.drawScaled(image, originX + (footX - 51.2F) * GameState.scale, originY + 607.6F * GameState.scale, 0.0F, 0.0F, 1.0F, 1.0F);
      }

   }

   public static void drawEntity(RoadObject sprite) {
      Image2 image;
      // A sprite whose first image is null draws nothing.
      if((image = sprite.images[0]) == null) {
         return;
      }

      float scale = 1.0F * GameState.scale;
      float x = sprite.x;
      float y = sprite.y;
      // skip sprites lying completely outside the screen
      if(originX + x * scale > Display.width) {
         return;
      }

      if(originX + (x + sprite.width) * scale < 0.0F) {
         return;
      }

      if(originY + y * scale > Display.height) {
         return;
      }

      if(originY + (y + sprite.height) * scale < 0.0F) {
         return;
      }

      // Single-frame sprites use the whole texture: type 1 swaps the u ends (horizontal flip),
      // type 2 swaps the v ends (vertical flip), type 3 swaps both, and any other type draws
      // unflipped.
      if(sprite.frameCount <= 1) {
         if(sprite.type == 1) {
            Painter.drawScaled(image, originX + x * scale, originY + y * scale, 1.0F, 0.0F, 0.0F, 1.0F);
            return;
         }

         if(sprite.type == 2) {
            Painter.drawScaled(image, originX + x * scale, originY + y * scale, 0.0F, 1.0F, 1.0F, 0.0F);
            return;
         }

         if(sprite.type == 3) {
            Painter.drawScaled(image, originX + x * scale, originY + y * scale, 1.0F, 1.0F, 0.0F, 0.0F);
            return;
         }

         Painter.drawScaled(image, originX + x * scale, originY + y * scale, 0.0F, 0.0F, 1.0F, 1.0F);
         return;
      }

      // texture coordinates of the current frame inside the sprite sheet
      float u0 = 0.0F;
      float v0 = 0.0F;
      float u1 = 1.0F;
      float v1 = 1.0F;
      if(sprite.frameCount > 1) {
         // Frames are laid out row-major in sprite.columns columns and sprite.rows rows. For
         // example, columns 4, rows 2, frameIndex 5 gives column 1, row 1, u 0.25 to 0.5 and v
         // 0.5 to 1.0. columns must be nonzero or the % throws.
         int cell = sprite.frameIndex;
         int column = cell % sprite.columns;
         int row = cell / sprite.columns;
         u0 = (float)column / sprite.columns;
         v0 = (float)row / sprite.rows;
         u1 = u0 + 1.0F / sprite.columns;
         v1 = v0 + 1.0F / sprite.rows;
      }

      // Applies the same per-type swaps as the single-frame case, but to the current cell's range
      // instead of the whole texture.
      if(sprite.type == 1) {
         Painter.drawScaled(image, originX + x * scale, originY + y * scale, u1, v0, u0, v1);
      } else if(sprite.type == 2) {
         Painter.drawScaled(image, originX + x * scale, originY + y * scale, u0, v1, u1, v0);
      } else if(sprite.type == 3) {
         Painter.drawScaled(image, originX + x * scale, originY + y * scale, u1, v1, u0, v0);
      } else {
         Painter.drawScaled(image, originX + x * scale, originY + y * scale, u0, v0, u1, v1);
      }
   }
}
