package unnamed;

/**
 * Draws a bitmap image button at a rect region
 * provides methods for examining the origin and size of the button
 */
public class MenuItem {
	public final void setOwner(Screen p_screen) {
		owner = p_screen;
	}
	
	// when set, the label blinks
	protected boolean hidden;
	// label drawn over the button region
	protected String label;
	protected int labelColor;

	protected int y;
	protected int x;
	protected int bottom;
	protected int right;
	protected int id;
	protected boolean enabled;
	protected boolean visible;
	protected boolean selected;
	protected boolean focused;
	protected Screen owner;
	protected Image2[] images;
	protected Image2 image;
		
	public MenuItem() {
		hidden = false;
		label = null;
		labelColor = 0;
		owner = null;
		images = null;
		image = null;
		selected = false;
		focused = false;
		visible = true;
		enabled = true;
	}
	
	/**
	 * bottom and right come from the normal image's height and width.
	 * Without all three images the extent defaults to 10 by 10.
	 */
	public MenuItem(int x, int y, Image2 normalImage, Image2 selectedImage, Image2 disabledImage, int id) {
		hidden = false;
		label = null;
		labelColor = 0;
		owner = null;
		images = null;
		image = null;
		this.id = id;
		this.y = y;
		this.x = x;
		if(normalImage != null && selectedImage != null && disabledImage != null) {
			images = new Image2[3];
			images[0] = normalImage;
			images[1] = selectedImage;
			images[2] = disabledImage;
			bottom = y + images[0].getHeight();
			right = x + images[0].getWidth();
		} else {
			images = null;
			bottom = y + 10;
			right = x + 10;
		}
		this.id = id;
		selected = false;
		visible = true;
		enabled = true;
	}

	public final void setHidden(boolean flag) {
		hidden = flag;
	}
	
	// moves the item, keeping its extent
	public void setY(int top) {
		int height = bottom - y;
		y = top;
		bottom = y + height;
	}

	public final void setLabel(String s) {
		label = s;
	}

	public final void setLabelColor(int i) {
		labelColor = i;
	}

	public final int getId() {
		return id;
	}

	public void setSelected(boolean flag) {
		selected = flag;
	}
	
	public boolean isSelected() {
		return selected;
	}

	public void setFocused(boolean flag) {
		focused = flag;
	}

	public boolean isFocused() {
		return focused;
	}
	
	public final void setVisible(boolean flag) {
		visible = flag;
	}

	/**
	 * images must be non-null here. Index 0 is normal, 1 selected, 2 disabled.
	 */
	public void paint() {
		if(visible) {
			if(!enabled) {
				if(images[2] != null)
					Painter.drawImage(images[2], x, y, 20);
			} else
			if(!selected && images[0] != null)
				Painter.drawImage(images[0], x, y, 20);
			else
			if(selected && images[1] != null)
				Painter.drawImage(images[1], x, y, 20);
			if(label != null && label.length() > 0)
				if(hidden) {
					// Blinks on a 700-tick cycle, drawn during the first half only.
					if(Display.now() % 700L < 350L)
						TextUtil.drawString(label, (x + right) / 2, (y + bottom) / 2, 3, labelColor);
				} else {
					TextUtil.drawString(label, (x + right) / 2, (y + bottom) / 2, 3, labelColor);
				}
		}
	}

	// Simple collision rect test.
	public final boolean contains(int px, int py) {
		// Hidden or disabled items never match. Bounds are inclusive: px is tested against
		// x..right and py against y..bottom.
		if(!visible || !enabled) {
			return false;
		}
		if(px < x || px > right) {
			return false;
		}
		if(py < y || py > bottom) {
			return false;
		}
		return true;
	}
}
