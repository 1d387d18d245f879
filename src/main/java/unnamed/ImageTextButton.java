/*
 * Menu button that picks one of three images from the inherited images array and paints it at its
 * position, with an optional label centered over its box. Index 2 is used when disabled, index 0
 * when not selected and index 1 when selected; a missing image is simply not drawn.
 */
package unnamed;

public final class ImageTextButton extends MenuItem
{
  public ImageTextButton()
  {
  }

  public ImageTextButton(int x, int y, Image2 normal, Image2 highlighted, Image2 disabled, int id)
  {
    super(x, y, normal, highlighted, disabled, id);
  }

  public final void setSelected(boolean flag)
  {
    this.focused = false;
  }

  public final boolean isSelected()
  {
    return this.focused;
  }

  /**
   * Focus is kept in the selected field, which paint uses to choose the highlighted image.
   */
  public final void setFocused(boolean flag)
  {
    this.selected = flag;
  }

  public final boolean isFocused()
  {
    return this.selected;
  }

  public final void paint()
  {
    if (this.visible && this.images != null) {
      if (!this.enabled) {
        if (this.images[2] != null) {
          Painter.drawImage(this.images[2], this.x, this.y, 20);
        }
      } else if (!this.selected && this.images[0] != null) {
        Painter.drawImage(this.images[0], this.x, this.y, 20);
      } else if (this.selected && this.images[1] != null) {
        Painter.drawImage(this.images[1], this.x, this.y, 20);
      }
      if (this.label != null && this.label.length() > 0) {
        // When hidden is set the label blinks, showing for the first 350 ms of every 700 ms.
        if (!this.hidden) {
          // The label is centered halfway between x and right, and between y and bottom.
          TextUtil.drawString(this.label, (this.x + this.right) / 2, (this.y + this.bottom) / 2, 3, this.labelColor);
        } else if (Display.now() % 700L < 350L) {
          TextUtil.drawString(this.label, (this.x + this.right) / 2, (this.y + this.bottom) / 2, 3, this.labelColor);
        }
      }
    }
  }
}
