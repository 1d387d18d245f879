/*
 * Exercises gameplay: player movement from held keys and taps, collisions of bombs, thieves and
 * power-ups with the catch line and the floor, power-up timers, drawing of sprite-sheet frames,
 * level results and the pause flow. Most tests start a level with GameHost.play, then either run
 * frames or call update methods directly while holding the Display class lock. That lock is held
 * whenever a test touches static state in GameState, GameStats, SaveData or EnemySpawner. Outcomes
 * show up in the screen stack, which the soft keys step through: ResultScreen, LevelSelectScreen,
 * EndGameScreen and the menus.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PlayTest {

	@Test
	public void heldKeysAndTapsMoveThePlayerWhileThievesFallAndTheClockRuns() {
		// The player starts at x 240.
		GameHost.play(0, 0, 1, 0);
		Thief player = GameState.getThief();
		assertEquals(240.0F, player.posX, 0.0F);
		// enqueueFlag holds key 54 down for six frames. Two frames after the release the player
		// has moved right, and four more frames leave x unchanged.
		EventQueue.enqueueFlag(54, true);
		GameHost.frames(6);
		EventQueue.enqueueFlag(54, false);
		GameHost.frames(2);
		float moved = player.posX;
		assertTrue(moved > 240.0F);
		GameHost.frames(4);
		assertEquals(moved, player.posX, 0.0F);
		// A press at game x 150 is converted to screen space through the HUD origin and scale, and
		// within three frames the player stands there to within one unit.
		EventQueue.enqueueEvent((int) (HudRenderer.originX + 150 * GameState.scale), Display.height / 2, 1);
		GameHost.frames(3);
		assertEquals(150.0F, player.posX, 1.0F);
		// Frames have run: at least one thief exists, the time limit is below 60000 and
		// slideOffset is positive.
		assertTrue(((Vector) GameHost.field(GameState.class, "thieves")).size() > 0);
		assertTrue(GameState.timeLimit < 60000);
		assertTrue(GameState.slideOffset > 0.0F);
	}

	@Test
	public void theCatchLineBouncesThievesAndBombsAndOnlyTheBodyOverlaps() {
		GameHost.boot();
		Thief player = new Thief();
		// After reset the player is at 240. At 50 to the right a position overlaps the body but is
		// out of catch range, 100 to the left is in range, and 135 to the right is out.
		player.reset();
		assertTrue(player.isOverlapping(240.0F + 50.0F));
		assertFalse(player.isInCatchRange(240.0F + 50.0F));
		assertTrue(player.isInCatchRange(240.0F - 100.0F));
		assertFalse(player.isInCatchRange(240.0F + 135.0F));
		// In state 1, x 300 also overlaps. A dead player overlaps nothing, even at its own x.
		player.state = 1;
		assertTrue(player.isOverlapping(240.0F + 60.0F));
		player.dead = true;
		assertFalse(player.isOverlapping(240.0F));
		// The first clamp, from 10 up to 120, sets cooldown to 100. After clearing it, a second
		// position below 120 leaves the cooldown at 0.
		player.setPosition(10.0F);
		assertEquals(120.0F, player.posX, 0.0F);
		assertEquals(100, player.cooldown);
		player.cooldown = 0;
		player.setPosition(100.0F);
		assertEquals(0, player.cooldown);
	}

	/**
	 * Builds a bomb with its images, at the given spot, in state 1, with velocityY 300.
	 */
	private static FallingBomb bomb(float x, float y) {
		FallingBomb bomb = new FallingBomb();
		bomb.loadImages();
		bomb.posX = x;
		bomb.posY = y;
		bomb.velocityY = 300.0F;
		bomb.state = 1;
		return bomb;
	}

	@Test
	public void aBombOnTheCatchLineBouncesTheShieldTakesOneOnTheBodyAndWithoutItTheLevelIsLost() {
		StarGoalBar hud = GameHost.play(0, 0, 1, 0);
		synchronized (Display.class) {
			Thief player = GameState.getThief();
			// Placed 100 to the right of the player and just above y 630 less 36 less 2, one 40 ms
			// update turns its velocity upward while it stays in state 1.
			FallingBomb bounced = bomb(player.posX + 100.0F, 630.0F - 36.0F - 2.0F);
			bounced.update(40);
			assertTrue(bounced.velocityY < 0.0F);
			assertEquals(1, bounced.state);
			// Timer 0 backs hasShield. With 8000 on it, a bomb on the body just above y 670 less
			// 36 less 2 goes to state 2 and uses up the shield, while play continues.
			EnemySpawner.setTimer(0, 8000);
			FallingBomb shielded = bomb(player.posX, 670.0F - 36.0F - 2.0F);
			shielded.update(40);
			assertEquals(2, shielded.state);
			assertFalse(EnemySpawner.hasShield());
			assertTrue(GameState.playing);
			// The same hit without a shield ends play. The HUD stays active, and a ResultScreen
			// follows with outcome -1 and the lost title.
			FallingBomb hit = bomb(player.posX, 670.0F - 36.0F - 2.0F);
			hit.update(40);
			assertFalse(GameState.playing);
			assertTrue(hud.active);
		}
		ResultScreen result = GameHost.waitForScreen(ResultScreen.class);
		assertEquals(-1, GameHost.field(result, "outcome"));
		assertEquals(Display.texts.get(0, "TID_RESULT_LOST"), GameHost.field(result, "titleText"));
	}

	@Test
	public void caughtPowerUpsRunTheirTimersDown() {
		GameHost.play(0, 0, 1, 0);
		synchronized (Display.class) {
			PowerUp magnet = new PowerUp();
			// A kind-2 power-up at the player's x and y 660, falling with vy 400, is caught in one
			// 40 ms update, which starts the magnet timer.
			magnet.init(2);
			GameHost.set(magnet, "x", Float.valueOf(GameState.getThief().posX));
			GameHost.set(magnet, "y", Float.valueOf(660.0F));
			GameHost.set(magnet, "vx", Float.valueOf(0.0F));
			GameHost.set(magnet, "vy", Float.valueOf(400.0F));
			magnet.update(40);
			assertEquals(2, magnet.state);
			assertTrue(EnemySpawner.hasMagnet());
			// The magnet runs for 8000: still on after 7990, gone after 20 more.
			EnemySpawner.tick(7990);
			assertTrue(EnemySpawner.hasMagnet());
			EnemySpawner.tick(20);
			assertFalse(EnemySpawner.hasMagnet());
			// stopping one timer leaves the others running
			EnemySpawner.setTimer(0, 500);
			EnemySpawner.setTimer(1, 500);
			// Timer 1 backs hasLargeBag. Resetting timer 0 afterwards clears the shield for later
			// tests.
			EnemySpawner.resetTimer(1);
			assertFalse(EnemySpawner.hasLargeBag());
			assertTrue(EnemySpawner.hasShield());
			EnemySpawner.resetTimer(0);
		}
	}

	/**
	 * Builds a type-1 thief in state 2 just above the floor, falling, with its private fields set
	 * by reflection. A catches value above zero marks it as already thrown off.
	 */
	private static ThiefSprite thiefAboveTheFloor(int catches) {
		ThiefSprite thief = new ThiefSprite();
		thief.init(1, 0);
		GameHost.set(thief, "state", Integer.valueOf(2));
		GameHost.set(thief, "posX", Float.valueOf(600.0F));
		GameHost.set(thief, "posY", Float.valueOf(645.0F));
		GameHost.set(thief, "velocityY", Float.valueOf(300.0F));
		GameHost.set(thief, "catches", Integer.valueOf(catches));
		return thief;
	}

	@Test
	public void aThiefOnTheFloorIsAMissUnlessItWasAlreadyThrownOff() {
		GameHost.play(0, 0, 1, 0);
		synchronized (Display.class) {
			GameStats.misses = 0;
			GameStats.streak = 3;
			ThiefSprite thrown = thiefAboveTheFloor(1);
			// With one catch, landing puts it in state 3 and leaves misses and streak alone. With
			// none, the same landing adds a miss and resets the streak to 0.
			thrown.update(40);
			assertEquals(3, GameHost.field(thrown, "state"));
			assertEquals(0, GameStats.misses);
			assertEquals(3, GameStats.streak);
			thiefAboveTheFloor(0).update(40);
			assertEquals(1, GameStats.misses);
			assertEquals(0, GameStats.streak);
		}
	}

	/**
	 * Paints the first four pixels of the target black, points Painter at it, draws the object and
	 * returns the leftmost pixel's RGB without alpha.
	 */
	private static int leftPixelAfterDrawing(RoadObject object, Image target) {
		Graphics graphics = target.getGraphics();
		graphics.setColor(0);
		graphics.fillRect(0, 0, 4, 1);
		Painter.setGraphics(graphics);
		HudRenderer.drawEntity(object);
		int[] pixel = new int[1];
		target.getRGB(pixel, 0, 1, 0, 0, 1, 1);
		return pixel[0] & 0xFFFFFF;
	}

	@Test
	public void aMirroredLevelObjectIsDrawnOnceTurnedItsWay() {
		GameHost.boot();
		synchronized (Display.class) {
			// a sheet of four one-pixel frames: red, blue, green, white
			Image sheet = Image.createImage(4, 1);
			Graphics frames = sheet.getGraphics();
			int[] colours = { 0xFF0000, 0x0000FF, 0x00FF00, 0xFFFFFF };
			for (int i = 0; i < 4; ++i) {
				frames.setColor(colours[i]);
				frames.fillRect(i, 0, 1, 1);
			}
			RoadObject object = new RoadObject();
			object.images = new Image2[2];
			object.images[0] = new Image2();
			object.images[0].image = sheet;
			object.width = 4;
			object.height = 1;
			object.type = 1;
			// Painter's current graphics is saved so the finally block can hand it back and reset
			// the HUD origin.
			Object screen = GameHost.field(Painter.class, "graphics");
			GameState.scale = 1.0F;
			HudRenderer.originX = 0.0F;
			HudRenderer.originY = 0.0F;
			try {
				Image target = Image.createImage(4, 1);
				// As a single four-pixel frame of type 1, the sheet is drawn mirrored, so its
				// white right end lands on the left.
				assertEquals(0xFFFFFF, leftPixelAfterDrawing(object, target));
				// two frames of two pixels: the first, mirrored, starts with its blue
				object.frameCount = 2;
				object.columns = 2;
				assertEquals(0x0000FF, leftPixelAfterDrawing(object, target));
			} finally {
				Painter.setGraphics((Graphics) screen);
				HudRenderer.reset();
			}
		}
	}

	@Test
	public void aStoryLevelEndsWhenItsTimeRunsOutAndIsMarkedByItsGoals() {
		GameHost.play(0, 0, 1, 0);
		synchronized (Display.class) {
			SaveData.reset();
			// meetAllThieves meets the thief goal. With only 30 left on the clock the level ends
			// within a few frames, and the score of 1001 decides the stars.
			GameHost.meetAllThieves();
			GameState.timeLimit = 30;
			GameStats.score = 1001;
		}
		ResultScreen result = GameHost.waitForScreen(ResultScreen.class);
		// Outcome 1 is a win. Level 0 stores two stars, level 1 opens with 0 stars, the best score
		// is recorded and achievement 0 unlocks.
		assertEquals(1, GameHost.field(result, "outcome"));
		assertEquals(2, GameHost.field(result, "starCount"));
		assertEquals(2, SaveData.levelStars[0]);
		assertEquals(0, SaveData.levelStars[1]);
		assertEquals(GameStats.score, SaveData.bestScores[0]);
		assertTrue(AchievementStore.isUnlocked(0));
		synchronized (Display.class) {
			// Overwriting level 1 in memory and loading again shows that the results were saved.
			SaveData.levelStars[1] = -1;
			SaveData.load();
			assertEquals(0, SaveData.levelStars[1]);
		}
		// the left button plays the next level: its level select comes up
		GameHost.key(Display.leftSoftKey);
		LevelSelectScreen next = GameHost.waitForScreen(LevelSelectScreen.class);
		assertEquals(1, GameHost.field(next, "index"));
		assertEquals(1, GameState.level);
		// State 3 is the one StartTest sees once the main menu is up.
		assertEquals(3, Display.state);
	}

	@Test
	public void starsNeedMoreThanTheirGoalAndALostLevelKeepsTheNextLockedSoTheLeftButtonRetries() {
		GameHost.play(0, 4, 1, 4);
		StarGoalBar hud;
		synchronized (Display.class) {
			SaveData.reset();
			GameHost.meetAllThieves();
			// A lost result with score 800 and every thief met earns no stars, keeps level 5
			// locked at -1 and sets canContinue to false, yet still unlocks achievement 1.
			GameStats.score = 800;
			ResultScreen result = new ResultScreen(-1);
			assertEquals(0, GameHost.field(result, "starCount"));
			assertEquals(-1, SaveData.levelStars[5]);
			assertFalse((Boolean) GameHost.field(result, "canContinue"));
			assertTrue(AchievementStore.isUnlocked(1));
			// an evaluated level at its goal exactly earns no star but opens the next level
			assertEquals(0, GameHost.field(new ResultScreen(1), "starCount"));
			assertEquals(0, SaveData.levelStars[5]);
			// Locks level 5 again so the lost result's left button retries the level instead of
			// advancing.
			SaveData.levelStars[5] = -1;
			Screen.setCurrent(result);
		}
		// The retry starts a fresh level: play resumes, state is 4 and the score is back at 0.
		GameHost.key(Display.leftSoftKey);
		hud = GameHost.waitForScreen(StarGoalBar.class);
		assertTrue(GameState.playing);
		assertEquals(4, Display.state);
		assertEquals(0, GameStats.score);
		// the right button goes back to the level select of the level
		synchronized (Display.class) {
			Screen.setCurrent(new ResultScreen(1));
		}
		GameHost.key(Display.rightSoftKey);
		// The level select opens at index 4, and a different screen has replaced the old HUD.
		assertEquals(4, GameHost.field(GameHost.waitForScreen(LevelSelectScreen.class), "index"));
		assertNotSame(hud, Screen.getCurrent());
	}

	@Test
	public void winningTheLastLevelLeadsToTheEndScreenAndThenTheMainMenu() {
		// Starts at level 44, the highest one SaveData.levelExists accepts. A win there leads to
		// EndGameScreen, and its left button leads to the main menu.
		GameHost.play(4, 44, 1, 3);
		synchronized (Display.class) {
			GameStats.coins = 100;
			Screen.setCurrent(new ResultScreen(1));
		}
		GameHost.key(Display.leftSoftKey);
		GameHost.waitForScreen(EndGameScreen.class);
		GameHost.key(Display.leftSoftKey);
		GameHost.waitForScreen(MainMenuScreen.class);
	}

	@Test
	public void aNewThiefTypeStopsTheWorldForItsPopupUntilBack() {
		StarGoalBar hud = GameHost.play(0, 0, 1, 0);
		synchronized (Display.class) {
			// Marks thief types 1 and 2 as unseen and zeroes the private thief timer, so the next
			// spawn brings a new type and its popup over the HUD.
			SaveData.typesSeen[1] = false;
			SaveData.typesSeen[2] = false;
			GameHost.set(GameState.class, "thiefTimer", Integer.valueOf(0));
		}
		AchievementScreen popup = GameHost.waitForScreen(AchievementScreen.class);
		assertSame(hud, popup.getParent());
		assertTrue(GameState.popupOpen);
		// While the popup is open, the clock stays put over four frames. Back returns the same HUD
		// and clears popupOpen.
		int time = GameState.timeLimit;
		GameHost.frames(4);
		assertEquals(time, GameState.timeLimit);
		GameHost.key(Display.rightSoftKey);
		assertSame(hud, GameHost.waitForScreen(StarGoalBar.class));
		assertFalse(GameState.popupOpen);
	}

	@Test
	public void thePauseMenuResumesRestartsAndQuits() {
		StarGoalBar hud = GameHost.play(0, 0, 1, 0);
		// The right soft key during play opens the pause menu over the HUD.
		GameHost.key(Display.rightSoftKey);
		PauseMenu pause = GameHost.waitForScreen(PauseMenu.class);
		assertSame(hud, pause.getParent());
		// Sets the clock to 30000, which must not change while paused.
		GameState.timeLimit = 30000;
		int time = GameState.timeLimit;
		GameHost.frames(4);
		assertEquals(time, GameState.timeLimit);
		// 53 on the first pause entry resumes the same HUD.
		GameHost.key(53);
		assertSame(hud, GameHost.waitForScreen(StarGoalBar.class));
		// coming back to the program opens the pause menu too
		synchronized (Display.class) {
			hud.onShow();
		}
		GameHost.waitForScreen(PauseMenu.class);
		// Entry 1 asks to abort, and its left button starts a new HUD with the clock above 30000
		// again.
		GameHost.choose(1);
		GameHost.waitForScreen(AbortGameMenu.class);
		GameHost.key(Display.leftSoftKey);
		assertNotSame(hud, GameHost.waitForScreen(StarGoalBar.class));
		assertTrue(GameState.timeLimit > time);
		GameHost.key(Display.rightSoftKey);
		GameHost.waitForScreen(PauseMenu.class);
		GameHost.choose(3);
		// Options opened from the pause menu have no widget with id 1002.
		OptionsMenu options = GameHost.waitForScreen(OptionsMenu.class);
		assertEquals(null, options.findWidget(1002));
		GameHost.key(Display.rightSoftKey);
		GameHost.waitForScreen(PauseMenu.class);
		// Entry 4 asks to quit, and its left button confirms. The main menu returns in state 3
		// with play stopped.
		GameHost.choose(4);
		GameHost.waitForScreen(QuitConfirmScreen.class);
		GameHost.key(Display.leftSoftKey);
		GameHost.waitForScreen(MainMenuScreen.class);
		assertEquals(3, Display.state);
		assertFalse(GameState.playing);
	}
}
