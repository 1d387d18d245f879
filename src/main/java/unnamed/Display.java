package unnamed;

import baltorogames.system.Application;

import javax.microedition.lcdui.Canvas;

/**
 * The game's core: screen size, font and texts, sound, the start sequence and the frame that
 * feeds input to the current screen, steps the world, switches screens and draws.
 */
public final class Display {
	public static int width;
	public static int height;
	public static BitmapFont font;
	private static BitmapFont[] fonts;
	public static TextLoader texts;
	public static Sound sound = new Sound();
	/** 0 logo, 1 language picker, 2 loading, 3 menus, 4 playing. */
	public static int state = 0;
	public static int leftSoftKey = -6;
	public static int rightSoftKey = -7;
	public static boolean keysLocked = false;
	public static boolean touchScreen = false;
	/** Build switches of the trial version. */
	public static boolean isDemo = false;
	public static boolean freeTrial = false;
	public static boolean upsellEnabled = false;
	public static boolean multiLanguage = true;
	/** Stored in the configuration record; it carries the language chosen at the first start. */
	public static int profile = 0;
	static boolean suspended = false;
	private static boolean firstStart = false;
	private static LevelLoader levelLoader = new LevelLoader();
	private static long lastFrame = 0L;
	/** The player's held direction: -1 left, 1 right, 0 none. */
	private static int direction = 0;

	public static boolean isSuspended() {
		return suspended;
	}

	public static long now() {
		return System.currentTimeMillis();
	}

	public static BitmapFont getFont(int index) {
		return fonts[index];
	}

	/**
	 * Loads what the first screens need and shows the logo. A start without a stored
	 * configuration is a first start.
	 */
	public static void start(BaseCanvas canvas) {
		touchScreen = canvas.hasPointerEvents();
		fonts = new BitmapFont[1];
		fonts[0] = new BitmapFont();
		fonts[0].loadFont("/font.fnt");
		font = fonts[0];
		RecordStorage config = RecordStorage.openRead("Configuration");
		firstStart = config.openInput() == null;
		config.close();
		OptionsMenu.loadConfig();
		OptionsMenu.languageIndex = profile;
		texts = TextLoader.load("/gameTexts.EEE", OptionsMenu.languageIndex);
		MenuImages.loadImages();
		AchievementPopup.startPopup();
		levelLoader.emptyLevels();
		state = 0;
		Screen.setCurrent(new SplashScreen2());
	}

	/**
	 * After the logo: the language picker on a first start, else the loading splash.
	 */
	public static void advance() {
		if (firstStart) {
			state = 1;
			Screen.setCurrent(new LanguageMenu());
		} else {
			startLoading();
		}
	}

	private static void startLoading() {
		state = 2;
		Screen.setCurrent(new SplashScreen());
	}

	/**
	 * Applies the chosen language. From the language picker it is also the choice: it is stored
	 * and loading starts.
	 */
	public static void reloadTexts() {
		if (TextLoader.loadedLanguage != OptionsMenu.languageIndex) {
			texts = TextLoader.load("/gameTexts.EEE", OptionsMenu.languageIndex);
		}
		if (Screen.getCurrent() instanceof LanguageMenu) {
			firstStart = false;
			profile = OptionsMenu.languageIndex;
			OptionsMenu.saveConfig();
			startLoading();
		}
	}

	/**
	 * The heavy part of loading, run by the loading splash.
	 */
	public static void initGame() {
		SaveData.load();
		AchievementStore.load();
		HitEffects.initHitEffects();
		CrashEffects.init();
		ExplosionEffect.loadFrames();
		PickupEffect.loadFrames();
		TrailEffect.loadFrames();
		GameState.getThief().loadImages();
		GameState.reset();
	}

	public static void finishLoading() {
		showMainMenu();
	}

	public static boolean inMainMenu() {
		return state != 4;
	}

	/**
	 * Back to the main menu.
	 */
	public static void showMainMenu() {
		state = 3;
		Screen.setCurrent(new MainMenuScreen());
	}

	/**
	 * Clears the world and returns to the menus with their music.
	 */
	public static void resetGameplay() {
		GameState.reset();
		GameState.playing = false;
		state = 3;
		sound.playMusic("/mainmenu.mid");
	}

	/**
	 * Plays the level from its start; GameState.reset has put it back already.
	 */
	public static void restartLevel() {
		direction = 0;
		sound.playMusic("/galaxy_3.mid");
	}

	public static void exit() {
		Application.getInstance().quit();
	}

	public static LevelLoader getLevelLoader() {
		return levelLoader;
	}

	public static EntityList getLayer(int index) {
		return levelLoader.getLayer(index);
	}

	/**
	 * One frame: input, the world while the HUD is up, the current screen's time, the screen
	 * switch, and drawing.
	 */
	public static synchronized void frame() {
		long time = now();
		int delta = lastFrame == 0L ? 0 : (int) (time - lastFrame);
		lastFrame = time;
		if (suspended) {
			return;
		}
		// a long stall (a pause of the phone) is taken as one normal frame
		if (delta > 100) {
			delta = 40;
		}
		ValueFlag key;
		while ((key = EventQueue.peekFlag(true)) != null) {
			EventQueue.popFlag();
			Screen screen = Screen.getCurrent();
			if ((screen == null || !screen.handleKey(key)) && state == 4) {
				if (key.value == Canvas.KEY_NUM4) {
					direction = key.enabled ? -1 : 0;
				} else if (key.value == Canvas.KEY_NUM6) {
					direction = key.enabled ? 1 : 0;
				}
			}
		}
		Event event;
		while ((event = EventQueue.peekEvent(true)) != null) {
			EventQueue.popEvent();
			Screen screen = Screen.getCurrent();
			if ((screen == null || !screen.handlePointer(event)) && state == 4) {
				GameState.getThief().setPosition((event.x - HudRenderer.originX) / GameState.scale);
			}
		}
		if (state == 4 && GameState.playing && Screen.getCurrent() instanceof StarGoalBar && !GameState.popupOpen) {
			if (direction != 0) {
				Thief thief = GameState.getThief();
				thief.setPosition(thief.posX + direction * delta * 0.4F);
			}
			GameState.update(delta);
		} else {
			GameState.frameDelta = 0;
		}
		Screen screen = Screen.getCurrent();
		if (screen != null) {
			screen.addElapsed(delta / 1000.0F);
		}
		screen = Screen.getCurrent();
		if (screen != null && screen.active) {
			switchScreen(screen);
		}
		Painter.setClip(0, 0, width, height);
		Painter.setColor(0);
		Painter.fillRect(0, 0, width, height);
		if (state == 4) {
			GameState.draw();
		}
		screen = Screen.getCurrent();
		if (screen != null) {
			screen.render();
		}
		AchievementPopup.renderPopup();
	}

	/**
	 * A screen that is done hands over to the next screen, or else to its parent. The loading
	 * screen is done when it has set state 4 without a next screen: the level starts.
	 */
	private static void switchScreen(Screen screen) {
		Screen next = Screen.getNext();
		Screen.setNext(null);
		if (next == null && state == 4 && !GameState.playing) {
			GameState.reset();
			GameState.playing = true;
			Screen.setCurrent(new StarGoalBar());
			restartLevel();
		} else {
			Screen.setCurrent(next != null ? next : screen.getParent());
		}
	}
}
