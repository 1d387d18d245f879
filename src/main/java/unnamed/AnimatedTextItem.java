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
    * Field y is the given y minus padding.
    */
   public AnimatedTextItem(int x, int y, Image2 normalImage, Image2 selectedImage, int id) {
      this.id = id;
      this.y = y - this.padding;
      this.x = x;
      if(normalImage != null && selectedImage != null) {
         this.images = new Image2[2];
         this.images[0] = normalImage;
         this.images[1] = selectedImage;
         // The box's vertical extent is the first image's width plus padding on both sides, e.g.
         // 100 + 2*3 gives bottom = y + 106.
         bottom = this.y + this.images[0].getWidth() + 2 * this.padding;
         right = this.x + this.images[0].getHeight();
      } else {
         this.images = null;
         // Without both images, a 10x10 box plus padding is used.
         bottom = this.y + 10 + 2 * this.padding;
         right = this.x + 10;
      }

      this.id = id;
      this.selected = false;
      this.visible = true;
      this.enabled = true;
   }

   public final void setY(int y) {
      // Keeps the box height (bottom - y) while moving it.
      int height = bottom - this.y;
      this.y = y - this.padding;
      bottom = this.y + height;
   }

   public final void paint() {
      if(this.visible) {
         // Offset oscillating over time
         int swing = (int)(this.amplitude * this.padding * Math.sin(5.0F * owner.getElapsed()));
         // With amplitude 1 and padding 3, the drawn y moves between this.y and this.y + 6. The
         // cast truncates toward zero.
         int y = this.y + this.padding + swing;
         if(!this.selected && this.images != null && this.images[0] != null) {
            Painter.drawImage(this.images[0], this.x, y, 20);
         } else if(this.selected && this.images != null && this.images[1] != null) {
            Painter.drawImage(this.images[1], this.x, y, 20);
         }

         if(this.label != null && this.label.length() > 0) {
            TextUtil.drawString(this.label, (this.x + this.right) / 2, (y + this.bottom) / 2, 3, this.labelColor);
         }
      }

   }
}
