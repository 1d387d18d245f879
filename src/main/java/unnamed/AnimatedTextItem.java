package unnamed;

public final class AnimatedTextItem extends MenuItem {
   private int padding = 3;
   private float amplitude = 1.0F;

   public AnimatedTextItem() {
   }

   public final void setAmplitude(float value) {
      this.amplitude = value;
   }

   /**
    * Arguments land crosswise: field x comes from y minus padding, and field y comes from x. setY
    * and paint use the same crossing.
    */
   public AnimatedTextItem(int x, int y, Image2 left, Image2 center, int id) {
      this.id = id;
      this.x = y - this.padding;
      this.y = x;
      if(left != null && center != null) {
         Image2[] buttons = new Image2[2];
         this.images = buttons;
         buttons[0] = left;
         buttons[1] = center;
         // Box width is the first image's width plus padding on both sides, e.g. 100 + 2*3 gives
         // right = x + 106.
         right = this.x + this.images[0].getWidth() + 2 * this.padding;
         bottom = this.y + this.images[0].getHeight();
      } else {
         this.images = null;
         // Without both images, a 10x10 box plus padding is used.
         right = this.x + 10 + 2 * this.padding;
         bottom = this.y + 10;
      }

      this.id = id;
      this.selected = false;
      this.visible = true;
      this.enabled = true;
   }

   public final void setY(int y) {
      // Keeps the box width (right - x) while moving it.
      int width = right - x;
      x = y - this.padding;
      right = x + width;
   }

   public final void paint() {
      if(this.visible) {
         // Offset oscillating over time
         int swing = (int)(this.amplitude * (float)this.padding * Math.sin((double)(5.0F * owner.getElapsed())));
         // With amplitude 1 and padding 3, the drawn x moves between this.x and this.x + 6. The
         // cast truncates toward zero.
         int x = this.x + this.padding + swing;
         if(!this.selected && this.images != null && this.images[0] != null) {
            Painter.drawImage(this.images[0], this.y, x, 20);
         } else if(this.selected && this.images != null && this.images[1] != null) {
            Painter.drawImage(this.images[1], this.y, x, 20);
         }

         if(this.label != null && this.label.length() > 0) {
            TextUtil.drawString(this.label, (this.y + this.bottom) / 2, (x + this.right) / 2, 3, this.labelColor);
         }
      }

   }
}
