package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas that draws through one off-screen buffer. Leaving the program suspends the
 * game, and coming back lets the current screen react through onShow.
 */
public class BaseCanvas extends Canvas {
	public boolean musicAllowed = true;
	private Image buffer;

	public BaseCanvas() {
		setFullScreenMode(true);
		buffer = Image.createImage(getWidth(), getHeight());
	}

	public final Graphics getBuffer() {
		return buffer.getGraphics();
	}

	protected void paint(Graphics g) {
		g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	public final void refresh() {
		repaint();
		serviceRepaints();
	}

	protected void hideNotify() {
		Display.suspended = true;
		musicAllowed = false;
		Display.sound.stop();
	}

	protected void showNotify() {
		musicAllowed = true;
		synchronized (Display.class) {
			if (Display.suspended) {
				Display.suspended = false;
				if (Screen.getCurrent() != null) {
					Screen.getCurrent().onShow();
				}
			}
		}
	}
}
