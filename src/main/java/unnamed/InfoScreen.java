package unnamed;

import java.util.Vector;

/*
	Loading screen: shows a random info text and a progress bar,
	then loads the level file of the current world
*/
public final class InfoScreen extends OverlayScreen {
	private int backgroundColor = 0xff000000;
	private int lineHeight = 30;
	private int textColor = 0xffffffff;
	private int fontSize = 22;
	private int scrollY = 0;
	private int scrollStep = 0;
	private Vector lines = new Vector();

	public InfoScreen() {
		locked = false;
		visible = false;
		GameState.getThief().reset();
		// Picks one of the four texts TID_COSMO_INFO_0 to TID_COSMO_INFO_3.
		int i = Math.abs(MathUtil.random()) % 4;
		String s = Display.texts.get(OptionsMenu.languageIndex,  new StringBuffer("TID_COSMO_INFO_").append(i).toString());
		lines = TextUtil.wrapText(s, "+", Display.width, 0);
		Display.state = 3;
	}

	public final void layoutScreen() { }
	public final void drawBackground() {
		super.drawBackground();
	}
	public final void drawForeground() { }
	public final void drawBody() {
		Display.getLayer(0).draw();
		for(int i = 0; i < lines.size(); i++)
			TextUtil.drawString((String)lines.elementAt(i), Display.width / 2, Display.height / 2 + i * Display.font.getLineHeight(), 17, 0);
		int x = 0;
		int y = Display.height - MenuImages.okButton.getHeight() / 2 - lineHeight;
		int w = Display.width;
		int h = lineHeight;
		Painter.setColor(backgroundColor);
		Painter.fillRect(x, y, w, h);
		Painter.setColor(textColor);
		// The bar grows one step per drawn frame and is full after 50, e.g. 25 frames on a
		// 480-wide screen draws 240.
		Painter.fillRect(x, y + (lineHeight - fontSize) / 2, scrollY * Display.width / 50, fontSize);
		if(scrollY < 50)
			scrollY++;
	}

	/**
	 * Loading waits for a full bar, so it depends on frames drawn rather than elapsed time.
	 */
	public final void addElapsed(float time) {
		if(scrollY >= 50) {
			String s = new StringBuffer("/level_").append(GameState.world).append(".lrs").toString();
			Display.getStorage().openInput();
			Display.getStorage().openRead(s);
			Display.getStorage().openRead(s);
			Display.getStorage().openRead(s);
			Display.getStorage().openRead(s);
			Display.getStorage().close();
			active = true;
			Display.state = 4;
		}
	}

}
