/*
 * Keeps the live FallingBomb list and the spawn timer in static state, so reset must run before
 * update, render, size or clear, which all use the list. update advances each bomb and drops those
 * in state 2, then, unless spawning is disabled, adds the frame time and on reaching nextSpawnTime
 * spawns a wave whose size grows with waveCount: one bomb for waves 0-4, two up to 11, three up to
 * 19, four up to 29, five up to 39 and six after that.
 */
package unnamed;

import java.util.Vector;

/**
 * Handles spawning of FallingBomb waves at increasing difficulty based on wave count
 */
public final class WaveSpawner {
	private static Vector active = null;
	private static int nextSpawnTime;
	private static int elapsed;
	private static int waveCount;
	private static int spawnDelay = 15000;
	
	public static void setSpawnDelay(int p_time) {
		spawnDelay = p_time;
	}
	
	public static void reset() {
		active = new Vector();
		elapsed = 0;
		nextSpawnTime = spawnDelay;
		waveCount = 0;
	}
	
	public static void setNextSpawn(int p_time) {
		nextSpawnTime = p_time;
	}

	/**
	 * Unlike reset, this keeps the list object and the elapsed time.
	 */
	public static void clear() {
		active.removeAllElements();
		waveCount = 0;
		nextSpawnTime = spawnDelay;
	}
	
	public static void setWaveCount(int p_count) {
		waveCount = p_count;
	}

	public static int size() {
		return active.size();
	}
	
	public static void update(int p_time) {
		int size = active.size();
		// Walking backwards keeps earlier indices valid while finished bombs are removed.
		for(int index = size-1; index >= 0; index--) {
			FallingBomb item = (FallingBomb)active.elementAt(index);
			item.update(p_time);
			if(item.state == 2) {
				active.removeElementAt(index);
			}
		}
		if(GameState.spawnDisabled) {
			return;
		}
		int elapsed2 = elapsed + p_time;
		elapsed = elapsed2;
		if(elapsed2 >= nextSpawnTime) {
			if(waveCount < 5) {
				int i = 1 + MathUtil.random() % 9;
				spawnEnemy(i * 48, 1500);
				// The next wait is spawnDelay plus a random offset, counted from zero again since
				// elapsed is reset after the wave.
				nextSpawnTime = spawnDelay + MathUtil.random() % 5000;
				waveCount++;
			}
			else
			if(waveCount < 12) {
				int i = 1 + MathUtil.random() % 9;
				int j = 1 + MathUtil.random() % 9;
				// A duplicate column moves one step right, wrapping 9 to 1, e.g. i = j = 9 gives j
				// = 1.
				if(j == i && ++j > 9)
					j = 1;
				spawnEnemy(i * 48, 1500);
				spawnEnemy(j * 48, 2000);
				nextSpawnTime = spawnDelay + MathUtil.random() % 5000;
				waveCount++;
			}
			else
			if(waveCount < 20) {
				int i = 1 + MathUtil.random() % 9;
				// Offsets of 3 and 7 columns modulo 9 keep the three columns apart: i = 4 gives j
				// = 7 and k = 2.
				int j = 1 + (i + 2) % 9;
				int k = 1 + (i + 6) % 9;
				spawnEnemy(i * 48, 1500);
				spawnEnemy(j * 48, 2000);
				spawnEnemy(k * 48, 2500);
				nextSpawnTime = spawnDelay + MathUtil.random() % 5000;
				waveCount++;
			}
			else
			if(waveCount < 30) {
				int i = 1 + MathUtil.random() % 9;
				int j = 1 + (i + 2) % 9;
				int k = 1 + (i + 6) % 9;
				int l = 1 + MathUtil.random() % 9;
				spawnEnemy(i * 48, 1500);
				spawnEnemy(j * 48, 1900);
				spawnEnemy(k * 48, 2300);
				spawnEnemy(l * 48, 2700);
				nextSpawnTime = spawnDelay + MathUtil.random() % 5000;
				waveCount++;
			}
			else
			if(waveCount < 40) {
				int i = 1 + MathUtil.random() % 9;
				int j = 1 + (i + 2) % 9;
				int k = 1 + (i + 6) % 9;
				int l = 1 + MathUtil.random() % 9;
				int i1 = 1 + MathUtil.random() % 9;
				spawnEnemy(i * 48, 1500);
				spawnEnemy(j * 48, 1900);
				spawnEnemy(k * 48, 2300);
				spawnEnemy(l * 48, 2700);
				spawnEnemy(i1 *48, 3100);
				nextSpawnTime = spawnDelay + MathUtil.random() % 5000;
				waveCount++;
			}
			else {
				int i = 1 + MathUtil.random() % 9;
				int j = 1 + MathUtil.random() % 9;
				int k = 1 + MathUtil.random() % 9;
				int l = 1 + MathUtil.random() % 9;
				int i1 = 1 + MathUtil.random() % 9;
				int j1 = 1 + MathUtil.random() % 9;
				spawnEnemy(i * 48, 1500);
				spawnEnemy(j * 48, 1900);
				spawnEnemy(k * 48, 2300);
				spawnEnemy(l * 48, 2700);
				spawnEnemy(i1 * 48, 3100);
				spawnEnemy(j1 * 48, 3400);
				nextSpawnTime = spawnDelay + MathUtil.random() % 5000;
				waveCount++;
			}
			elapsed = 0;
		}
	}
	
	public static void render() {
		int size = active.size();
		for(int index = 0; index<size; index++) {
			FallingBomb item = (FallingBomb)active.elementAt(index);
			item.draw();
		}
	}
	
	private static void spawnEnemy(int p_flag, int p_delay) {
		int flag = p_flag;
		FallingBomb bomb = new FallingBomb();
		if(MathUtil.random(10) >= 5) {
			// Half the bombs mirror their column across a width of 480, e.g. flag 96 lands at 384
			// instead of 96.
			bomb.posX = 480 - flag;
		} else {
			bomb.posX = flag;
		}
		bomb.posY = -100F;
		bomb.velocityY = 30F;
		bomb.velocityX = 0F;
		bomb.state = 0;
		bomb.elapsedTime = 0;
		bomb.dropDelay = p_delay;
		bomb.loadImages();
		active.addElement(bomb);
	}
}
