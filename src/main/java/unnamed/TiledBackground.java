/*
 * Paints MenuImages.boxUnder in a grid from the origin over the whole display; the loops run to
 * the quotient inclusive, so one extra column and row cover any remainder, e.g. width 240 and tile
 * 64 give tiles at 0, 64, 128 and 192.
 */
package unnamed;

/**
 * Fills the screen with a repeated tile image
 */
public class TiledBackground extends ScrollMenu {
	private boolean ready = true;
	protected boolean active2 = true;
	
	public TiledBackground(int x, int y, int width, int height, boolean isScrollable, int fontIndex, boolean fixedBounds, Screen parent) {
		super(x, y, width, height, isScrollable, fontIndex, fixedBounds, parent);
	}

	public TiledBackground(int x, int y, int width, int height, boolean isScrollable) {
		super(x, y, width, height, isScrollable);
	}

	public void drawBackground() {
		int tx = MenuImages.boxUnder.getWidth(); 
		int ty = MenuImages.boxUnder.getHeight();
		int xmax = Display.width/tx;
		int ymax = Display.height/ty;
		for(int i = 0; i<=xmax; i++)
		for(int j = 0; j<=ymax; j++) {
			Painter.drawImage(MenuImages.boxUnder, i*tx, j*ty, 20);			
		}
	}
	
	public final void drawForeground() { }
}
