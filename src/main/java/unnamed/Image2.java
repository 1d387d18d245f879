package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An image and the resource path it was loaded from.
 */
public final class Image2 {
	public Image image = null;
	public String path = null;

	/**
	 * Loads the resource at path. The other arguments are not used. Returns 1 when loaded, 0 when
	 * not.
	 */
	public final int load(String path, int x, int y, int[] a, int[] b) {
		try {
			this.image = Image.createImage(path);
			return 1;
		} catch (Exception e) {
			return 0;
		}
	}

	public final int getWidth() {
		return image.getWidth();
	}

	public final int getHeight() {
		return image.getHeight();
	}
}
