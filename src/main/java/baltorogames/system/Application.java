package baltorogames.system;

import unnamed.BaseCanvas;
import unnamed.Display;
import unnamed.GameCanvas;

import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts. It shows the game canvas and runs the frame loop until the game
 * exits.
 */
public class Application extends MIDlet implements Runnable {

	public static Application instance = null;
	public static BaseCanvas canvas = null;
	private Thread loop = null;

	public Application() {
		instance = this;
	}

	public static Application getInstance() {
		return instance;
	}

	protected void startApp() {
		if (canvas == null) {
			canvas = new GameCanvas();
			Display.start(canvas);
		}
		javax.microedition.lcdui.Display.getDisplay(this).setCurrent(canvas);
		if (loop == null) {
			loop = new Thread(this);
			loop.start();
		}
	}

	public void run() {
		while (loop != null) {
			long start = System.currentTimeMillis();
			Display.frame();
			canvas.refresh();
			long rest = 40 - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(rest > 5 ? rest : 5);
			} catch (InterruptedException e) {
			}
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		loop = null;
		Display.sound.stop();
	}

	/**
	 * Ends the frame loop and tells the phone the program is over.
	 */
	public final void quit() {
		destroyApp(true);
		notifyDestroyed();
	}
}
