/*
 * Menu widget that draws one of two sprites by selection state and bobs sideways with a sine of
 * its owner's elapsed time. setOwner must be called before paint, because paint reads owner.
 */
package unnamed;

public final class MenuButton extends MenuItem {
    private int padding = 5;
    private float amplitude = 1.0F;

    public MenuButton() {
    }

    public final void setAmplitude(float amplitude) {
        this.amplitude = amplitude;
    }

    /**
     * Without both sprites, a 10-pixel placeholder box is used.
     */
    public MenuButton(int x, int y, Image2 sprite, Image2 spriteSelected, int id) {
        this.id = id;
        this.y = y;
        // Padding widens the box on each side. x 100 with a 20-pixel sprite gives x 95 and right
        // 125, while paint still draws the sprite at 100 plus the bob.
        this.x = x - padding;
        if (sprite != null && spriteSelected != null) {
            images = new Image2[2];
            images[0] = sprite;
            images[1] = spriteSelected;
            bottom = this.y + images[0].getHeight();
            right = this.x + images[0].getWidth() + 2 * this.padding;
        } else {
            this.images = null;
            bottom = this.y + 10;
            right = this.x + 10 + 2 * this.padding;
        }
        this.id = id;
        selected = false;
        visible = true;
        enabled = true;
    }

    public final void setY(int yTop) {
        int height = bottom - y;
        y = yTop;
        bottom = y + height;
    }

    public final void paint() {
        if (visible) {
            // The offset swings between -padding and +padding times amplitude, which is ±5 pixels
            // at the defaults; a negative amplitude reverses the phase.
            int bob = (int) (this.amplitude * padding * Math.sin(5.0f * owner.getElapsed()));
            int imgX = x + padding + bob;
            if (images != null && !selected && images[0] != null) {
                Painter.drawImage(images[0], imgX, y, 20);
            } else if (images != null && selected && images[1] != null) {
                Painter.drawImage(images[1], imgX, y, 20);
            }
            if (label != null && label.length() > 0) {
                TextUtil.drawString(label, (imgX + right) / 2, (y + bottom) / 2, 3, labelColor);
            }
        }
    }
}
