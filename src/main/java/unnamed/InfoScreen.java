/*
 * Acts as a loading step driven by drawn frames: drawBody advances the progress bar one of 50
 * steps per call, and addElapsed ignores its time argument, waiting until all 50 are done before
 * loading the world's level file, setting active and switching Display.state from 3 to 4.
 */
package unnamed;

import java.util.Vector;

/*
	Loading screen: shows a random info text and a progress bar,
	then loads the level file of the current world
*/
public final class InfoScreen extends OverlayScreen {
	private int backgroundColor = 0xff000000;
	private int barHeight = 30;
	private int textColor = 0xffffffff;
	private int fillHeight = 22;
	private int barSteps = 0;
	private int scrollStep = 0;
	private Vector lines = new Vector();

	public InfoScreen() {
		locked = false;
		visible = false;
		GameState.getThief().reset();
		// Math.abs before % 4 keeps the key suffix in 0..3.
		int tip = Math.abs(MathUtil.random()) % 4;
		String text = Display.texts.get(OptionsMenu.languageIndex,  new StringBuffer("TID_COSMO_INFO_").append(tip).toString());
		lines = TextUtil.wrapText(text, "+", Display.width, 0);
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
		int y = Display.height - MenuImages.okButton.getHeight() / 2 - barHeight;
		int w = Display.width;
		int h = barHeight;
		Painter.setColor(backgroundColor);
		Painter.fillRect(x, y, w, h);
		Painter.setColor(textColor);
		// The fill grows linearly with the steps, e.g. 25 steps on a 240-wide display give 25 *
		// 240 / 50 = 120 px.
		Painter.fillRect(x, y + (barHeight - fillHeight) / 2, barSteps * Display.width / 50, fillHeight);
		if(barSteps < 50)
			barSteps++;
	}

	public final void addElapsed(float time) {
		if(barSteps >= 50) {
			String levelPath = new StringBuffer("/level_").append(GameState.world).append(".lrs").toString();
			// Emptying first leaves ten blank lists in place if the level resource is missing.
			Display.getLevelLoader().emptyLevels();
			Display.getLevelLoader().openRead(levelPath);
			Display.getLevelLoader().openRead(levelPath);
			Display.getLevelLoader().openRead(levelPath);
			Display.getLevelLoader().openRead(levelPath);
			Display.getLevelLoader().close();
			active = true;
			Display.state = 4;
		}
	}

}
