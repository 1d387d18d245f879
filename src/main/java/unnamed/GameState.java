package unnamed;

import java.util.Vector;

/**
 * The level being played: which level and goal, the goal tables of the 45 levels, the player,
 * the falling thieves, and the step that ends the level. Positions are layout units (480 wide, the
 * floor at 710).
 */
public final class GameState {
	/** Level 0-44, world * 9 + index. */
	public static int level = 0;
	/** World 0-4. */
	public static int world = 0;
	/** The level's goal mode 0-4, or 5 for survival. */
	public static int goalType = 0;
	/** 1 story, 2 survival. */
	public static int gameMode = 1;
	public static int phase = 0;
	public static boolean playing = false;
	public static boolean resultsShown = false;
	public static boolean gameOver = false;
	public static boolean popupOpen = false;
	public static boolean paused = false;
	public static boolean spawnDisabled = false;
	public static int stateTimer = 0;
	public static int frameCounter = 0;
	/** Milliseconds of the last world step, 0 while the world stands. */
	public static int frameDelta = 0;
	/** Milliseconds left of a story level. */
	public static int timeLimit = 0;
	/** Percent of a story level's time gone; seconds played in survival. */
	public static int progress = 0;
	/** 0 to 1 while the goal bar slides in. */
	public static float slideOffset = 0.0F;
	/** Screen pixels per layout unit. */
	public static float scale = 1.0F;
	private static final int LEVEL_TIME = 60000;
	private static Thief thief = new Thief();
	private static Vector thieves = new Vector();
	private static int thiefTimer = 0;
	private static int elapsed = 0;

	public static int[] levelModes = {
		0, 1, 2, 3, 4, 0, 1, 2, 3,
		1, 2, 3, 4, 0, 1, 2, 3, 0,
		2, 3, 4, 0, 1, 2, 3, 0, 1,
		3, 4, 0, 1, 2, 3, 0, 1, 2,
		4, 0, 1, 2, 3, 0, 1, 2, 3 };
	public static int[] oneStarGoals = {
		500, 2, 5, 1, 800, 500, 2, 5, 1,
		3, 7, 1, 1200, 750, 3, 7, 1, 750,
		10, 2, 1600, 1000, 4, 10, 2, 1000, 4,
		2, 2000, 1250, 5, 12, 2, 1250, 5, 12,
		2400, 1500, 6, 15, 3, 1500, 6, 15, 3 };
	public static int[] twoStarGoals = {
		1000, 4, 10, 2, 1500, 1000, 4, 10, 2,
		6, 15, 3, 2250, 1500, 6, 15, 3, 1500,
		20, 4, 3000, 2000, 8, 20, 4, 2000, 8,
		5, 3750, 2500, 10, 25, 5, 2500, 10, 25,
		4500, 3000, 12, 30, 6, 3000, 12, 30, 6 };
	public static int[] threeStarGoals = {
		1500, 6, 15, 3, 2500, 1500, 6, 15, 3,
		9, 22, 4, 3750, 2250, 9, 22, 4, 2250,
		30, 6, 5000, 3000, 12, 30, 6, 3000, 12,
		7, 6250, 3750, 15, 37, 7, 3750, 15, 37,
		7500, 4500, 18, 45, 9, 4500, 18, 45, 9 };
	public static String[] modeUnitIds = { "TID_MODE_UNIT_0", "TID_MODE_UNIT_1", "TID_MODE_UNIT_2", "TID_MODE_UNIT_3", "TID_MODE_UNIT_4" };
	public static String[] modeDescriptionIds = { "TID_MODE_DESC_0", "TID_MODE_DESC_1", "TID_MODE_DESC_2", "TID_MODE_DESC_3", "TID_MODE_DESC_4" };

	public static Thief getThief() {
		return thief;
	}

	/**
	 * Puts the level back at its start: counters, spawners, effects, the player and the clock.
	 */
	public static void reset() {
		GameStats.reset();
		WaveSpawner.reset();
		EnemySpawner.reset();
		HitEffects.recycleAll();
		CrashEffects.reset();
		ExplosionEffect.recycleAll();
		PickupEffect.recycleAll();
		TrailEffect.recycleAll();
		thief.reset();
		thieves.removeAllElements();
		thiefTimer = 0;
		elapsed = 0;
		timeLimit = LEVEL_TIME;
		progress = 0;
		slideOffset = 0.0F;
		stateTimer = 0;
		frameCounter = 0;
		frameDelta = 0;
		gameOver = false;
		resultsShown = false;
		popupOpen = false;
		paused = false;
		spawnDisabled = false;
	}

	/**
	 * One world step of dt milliseconds.
	 */
	public static void update(int dt) {
		frameDelta = dt;
		++frameCounter;
		elapsed += dt;
		// the time played, in ms, which the survival achievements count
		GameStats.timePlayed += dt;
		slideOffset = elapsed < 1000 ? elapsed / 1000.0F : 1.0F;
		progress = gameMode == 1 ? 100 * elapsed / LEVEL_TIME : elapsed / 1000;
		// The feet step while the player moves, and the bag settles after a bounce.
		if (thief.cooldown > 0) {
			thief.cooldown -= dt;
			thief.walkTime += dt;
			thief.walkFrame = thief.walkTime / 40 % 17;
		}
		thief.bagOffset = thief.bagOffset > dt / 20.0F ? thief.bagOffset - dt / 20.0F : 0.0F;
		thiefTimer -= dt;
		if (thiefTimer <= 0) {
			spawnThief();
		}
		for (int i = thieves.size() - 1; i >= 0; --i) {
			ThiefSprite sprite = (ThiefSprite) thieves.elementAt(i);
			sprite.update(dt);
			if (sprite.isFinished()) {
				thieves.removeElementAt(i);
			}
		}
		WaveSpawner.update(dt);
		EnemySpawner.tick(dt);
		HitEffects.advance(dt);
		CrashEffects.update(dt);
		ExplosionEffect.update(dt);
		PickupEffect.advance(dt);
		TrailEffect.update(dt);
		if (playing && gameMode == 1) {
			timeLimit -= dt;
			if (timeLimit <= 0) {
				timeLimit = 0;
				finishDefault(false);
			}
		}
	}

	/**
	 * A thief of one of the world's types (two in the first world, one more in each next one) in a
	 * random lane. A type met for the first time is introduced by its popup.
	 */
	private static void spawnThief() {
		int types = world + 2 > 6 ? 6 : world + 2;
		int type = 1 + MathUtil.random(types);
		ThiefSprite sprite = new ThiefSprite();
		sprite.init(type, MathUtil.random(3));
		thieves.addElement(sprite);
		thiefTimer = 2000 + MathUtil.random(2000);
		if (!SaveData.typesSeen[type]) {
			SaveData.typesSeen[type] = true;
			SaveData.save();
			Screen screen = Screen.getCurrent();
			Screen.setNext(new AchievementScreen(world + 1, type));
			Screen.getNext().setParent(screen);
			screen.active = true;
		}
	}

	public static void draw() {
		Display.getLevelLoader().updateRange(0, 9, 0, 0);
		for (int i = 0; i < thieves.size(); ++i) {
			((ThiefSprite) thieves.elementAt(i)).draw();
		}
		WaveSpawner.render();
		EnemySpawner.drawAll();
		HitEffects.renderAll();
		CrashEffects.render();
		ExplosionEffect.draw();
		PickupEffect.draw();
		TrailEffect.draw();
		HudRenderer.drawThief(thief, thief.posX);
	}

	/**
	 * Ends the level at once: survival goes to the game over screen, a story level to its result,
	 * lost when lost is true.
	 */
	public static void finishDefault(boolean lost) {
		playing = false;
		thief.dead = lost;
		thief.walkFrame = 0;
		Screen screen = Screen.getCurrent();
		if (gameMode == 2) {
			Screen.setNext(new GameOverScreen());
		} else {
			Screen.setNext(new ResultScreen(lost ? -1 : 1));
		}
		screen.active = true;
	}
}
