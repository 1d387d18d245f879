package unnamed;

import org.microemu.app.Headless;

/**
 * Starts the game in headless MicroEmulator the way a phone starts it, and drives it through the
 * key queue the canvas fills. Each test class runs in its own JVM, so each gets a fresh start.
 */
final class GameHost {

	interface Check {
		boolean ok();
	}

	private static boolean started = false;
	private static boolean loaded = false;

	/** Starts the emulator with an empty record store and waits for the logo. */
	static synchronized void boot() {
		if (!started) {
			System.setProperty("java.awt.headless", "true");
			Headless.main(new String[] { "--rms", "memory", "--resizableDevice", "360", "640", "--appclassloader", "system",
					"baltorogames.system.Application" });
			started = true;
			waitFor(new Check() {
				public boolean ok() {
					return Screen.getCurrent() instanceof SplashScreen2;
				}
			});
		}
	}

	/**
	 * Boots and passes the logo, the language picker (English) and the loading splash; a game
	 * already running goes back to the main menu as quitting a level does.
	 */
	static void mainMenu() {
		if (loaded) {
			synchronized (Display.class) {
				Display.resetGameplay();
				Display.showMainMenu();
			}
			return;
		}
		boot();
		press(53);
		waitFor(new Check() {
			public boolean ok() {
				return Screen.getCurrent() instanceof LanguageMenu;
			}
		});
		press(53);
		waitFor(new Check() {
			public boolean ok() {
				return Screen.getCurrent() instanceof MainMenuScreen;
			}
		});
		loaded = true;
	}

	/** A key press and release, as the canvas queues them. */
	static void press(int key) {
		EventQueue.enqueueFlag(key, true);
		EventQueue.enqueueFlag(key, false);
	}

	/** Presses key and waits until the frame loop has taken both events. */
	static void key(int key) {
		press(key);
		waitFor(new Check() {
			public boolean ok() {
				return EventQueue.peekFlag(true) == null;
			}
		});
		frames(2);
	}

	/** Presses the entry keys: DOWN (8) times index, then FIRE (5). */
	static void choose(int index) {
		for (int i = 0; i < index; ++i) {
			key(56);
		}
		key(53);
	}

	static void frames(int count) {
		try {
			Thread.sleep(50L * count);
		} catch (InterruptedException e) {
		}
	}

	static void waitFor(Check check) {
		long end = System.currentTimeMillis() + 20000L;
		while (System.currentTimeMillis() < end) {
			synchronized (Display.class) {
				if (check.ok()) {
					return;
				}
			}
			frames(1);
		}
		throw new AssertionError("timed out; current screen " + Screen.getCurrent());
	}

	/** A private field of the game, read for a check. */
	static Object field(Object owner, String name) {
		try {
			Class type = owner instanceof Class ? (Class) owner : owner.getClass();
			java.lang.reflect.Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner instanceof Class ? null : owner);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static void set(Object owner, String name, Object value) {
		try {
			Class type = owner instanceof Class ? (Class) owner : owner.getClass();
			java.lang.reflect.Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner instanceof Class ? null : owner, value);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Plays a level as the level select and survival screens start one: through the loading screen
	 * until the HUD is up. Every thief type counts as met, so no popup interrupts.
	 */
	static StarGoalBar play(int world, int level, int gameMode, int goalType) {
		mainMenu();
		synchronized (Display.class) {
			meetAllThieves();
			GameState.world = world;
			GameState.level = level;
			GameState.gameMode = gameMode;
			GameState.goalType = goalType;
			Screen.setNext(new InfoScreen());
			Screen.getNext().setParent(Screen.getCurrent());
			Screen.getCurrent().active = true;
		}
		return waitForScreen(StarGoalBar.class);
	}

	static void meetAllThieves() {
		for (int i = 0; i < 7; ++i) {
			SaveData.typesSeen[i] = true;
		}
	}

	static <T> T waitForScreen(final Class<T> type) {
		waitFor(new Check() {
			public boolean ok() {
				return type.isInstance(Screen.getCurrent());
			}
		});
		return type.cast(Screen.getCurrent());
	}
}
