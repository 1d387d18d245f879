/*
 * Drives survival mode through GameHost: choosing a world from the menus, the bomb waves, and the
 * game-over screen that stores the best score and offers retry or a return to the world list. Each
 * test changes static game state inside synchronized (Display.class) blocks, then presses keys and
 * waits for the expected screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class SurvivalTest {

	/**
	 * Reads the private info panel and its line list through GameHost.field and returns the first
	 * line in font glyph form.
	 */
	private static String firstLine(WorldSelectScreen worlds) {
		TextScroller panel = (TextScroller) GameHost.field(worlds, "infoPanel");
		return (String) ((Vector) GameHost.field(panel, "lines")).elementAt(0);
	}

	@Test
	public void anOpenWorldShowsItsBestScoreAndStartsEndlessPlay() {
		GameHost.mainMenu();
		synchronized (Display.class) {
			// With the popup cleared and every thief met, the menus reach the world list, which
			// must then show this 450.
			SaveData.survivalPopupPending = false;
			SaveData.bestSurvivalScores[0] = 450;
			GameHost.meetAllThieves();
		}
		GameHost.choose(0);
		GameHost.waitForScreen(GameModeMenu.class);
		GameHost.choose(1);
		WorldSelectScreen worlds = GameHost.waitForScreen(WorldSelectScreen.class);
		assertNotNull(worlds.findWidget(Screen.LEFT_BUTTON_ID));
		assertTrue(firstLine(worlds).startsWith(Display.texts.get(0, "TID_BEST_SCORE_SURVIVE")));
		assertTrue(firstLine(worlds).endsWith(Display.font.remapString("450")));
		// After key 52 the panel shows the start of the unlock text, not a score, and the left
		// button is gone.
		GameHost.key(52);
		assertNull(worlds.findWidget(Screen.LEFT_BUTTON_ID));
		assertTrue(Display.texts.get(0, "TID_INFO_SURVI_W5_UNLOCK").startsWith(firstLine(worlds)));
		// Keys 54 then 53 lead, after an info screen, to a game in world 0.
		GameHost.key(54);
		GameHost.key(53);
		GameHost.waitForScreen(InfoScreen.class);
		StarGoalBar hud = GameHost.waitForScreen(StarGoalBar.class);
		assertEquals(2, GameState.gameMode);
		assertEquals(5, GameState.goalType);
		assertEquals(0, GameState.world);
		GameHost.frames(4);
		synchronized (Display.class) {
			assertEquals(60000, GameState.timeLimit);
			hud.drawBackground();
			assertEquals(Display.font.remapString("Score: 0  "), GameHost.field(hud, "headerText"));
		}
	}

	@Test
	public void bombWavesGrowWithTheirCount() {
		GameHost.boot();
		synchronized (Display.class) {
			// Index i expects i + 1 bombs: 0 gives 1, 5 gives 2, up to 40 giving 6.
			int[] counts = { 0, 5, 12, 20, 30, 40 };
			for (int i = 0; i < counts.length; ++i) {
				WaveSpawner.reset();
				WaveSpawner.setWaveCount(counts[i]);
				WaveSpawner.setNextSpawn(0);
				WaveSpawner.update(1);
				assertEquals(i + 1, WaveSpawner.size());
			}
		}
	}

	private static GameOverScreen bombed(int score, int played) {
		synchronized (Display.class) {
			GameStats.score = score;
			GameStats.timePlayed = played;
			// Placed at the thief's x, 38 above 670 and falling at 300, one update of 40 ends the
			// run.
			FallingBomb bomb = new FallingBomb();
			bomb.loadImages();
			bomb.posX = GameState.getThief().posX;
			bomb.posY = 670.0F - 38.0F;
			bomb.velocityY = 300.0F;
			bomb.state = 1;
			bomb.update(40);
		}
		return GameHost.waitForScreen(GameOverScreen.class);
	}

	@Test
	public void aBombEndsItAndOnlyABeatenBestIsStoredThenRetryAndMenu() {
		GameHost.play(0, 44, 2, 5);
		synchronized (Display.class) {
			SaveData.bestSurvivalScores[0] = 200;
			AchievementStore.reset();
		}
		// 300 beats the stored 200, and with 61000 played it unlocks achievements 4 and 5 but not
		// 6.
		GameOverScreen over = bombed(300, 61000);
		assertTrue((Boolean) GameHost.field(over, "newHighScore"));
		assertEquals(300, SaveData.bestSurvivalScores[0]);
		assertTrue(AchievementStore.isUnlocked(4));
		assertTrue(AchievementStore.isUnlocked(5));
		assertFalse(AchievementStore.isUnlocked(6));
		synchronized (Display.class) {
			// Zeroing and then reloading proves the 300 was saved.
			SaveData.bestSurvivalScores[0] = 0;
			SaveData.load();
			assertEquals(300, SaveData.bestSurvivalScores[0]);
		}
		GameHost.key(Display.leftSoftKey);
		GameHost.waitForScreen(StarGoalBar.class);
		assertTrue(GameState.playing);
		assertEquals(0, GameStats.score);
		// A score equal to the best, 300, is not a new high score.
		over = bombed(300, 0);
		assertFalse((Boolean) GameHost.field(over, "newHighScore"));
		assertEquals(300, SaveData.bestSurvivalScores[0]);
		GameHost.key(Display.rightSoftKey);
		WorldSelectScreen worlds = GameHost.waitForScreen(WorldSelectScreen.class);
		assertTrue(firstLine(worlds).endsWith(Display.font.remapString("300")));
		assertEquals(3, Display.state);
	}
}
