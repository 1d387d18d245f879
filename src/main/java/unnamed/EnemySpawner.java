/*
 * Spawns and tracks power-ups. tick counts down four effect timers, updates every power-up and
 * removes those whose state reaches 2, then, once elapsed time reaches spawnInterval, creates a
 * power-up of a randomly rolled kind and picks the next interval. Timers 0, 1 and 2 back
 * hasShield, hasLargeBag and hasMagnet, and setTimer 0 also clears shieldHits. reset must run
 * before tick, getCount or drawAll, because it creates the power-up list. In game mode 1 short
 * gaps build a streak during which only kind 3 spawns; other modes pick kinds 0-2 with long gaps.
 */
package unnamed;

import java.util.Vector;

public final class EnemySpawner {
    private static Vector powerUps;
    /**
     * Milliseconds to wait before the next spawn; reset sets 10000 for the first one.
     */
    private static int spawnInterval;
    private static int elapsed;
    public static int shieldHits;
    /**
     * Number of short gaps in a row in mode 1; while it is non-zero every spawn is kind 3.
     */
    private static int streak;
    /**
     * Countdowns in the same units as dt; indices 0-2 are read by hasShield, hasLargeBag and
     * hasMagnet.
     */
    private static int[] timers;

    static {
        powerUps = null;
        EnemySpawner.shieldHits = 0;
        EnemySpawner.streak = 0;
        EnemySpawner.timers = new int[4];
    }

    public static void reset() {
        EnemySpawner.timers = new int[4];
        EnemySpawner.powerUps = new Vector();
        EnemySpawner.elapsed = 0;
        EnemySpawner.spawnInterval = 10000;
    }

    public static int getCount() {
        return EnemySpawner.powerUps.size();
    }

    public static void tick(final int dt) {
        // Counts each running timer down and clamps it at 0; e.g. a timer at 30 ticked by 50 ends
        // at 0, not -20.
        for (int i = 0; i < EnemySpawner.timers.length; ++i) {
            if (EnemySpawner.timers[i] > 0) {
                EnemySpawner.timers[i] -= dt;
                if (EnemySpawner.timers[i] < 0) {
                    EnemySpawner.timers[i] = 0;
                }
            }
        }
        // Iterates backwards so that removing a finished power-up does not skip the next one.
        for (int j = EnemySpawner.powerUps.size() - 1; j >= 0; --j) {
            final PowerUp powerUp;
            (powerUp = (PowerUp)EnemySpawner.powerUps.elementAt(j)).update(dt);
            if (powerUp.state == 2) {
                EnemySpawner.powerUps.removeElementAt(j);
            }
        }
        // elapsed time only accumulates while spawning is not paused
        if (!GameState.spawnDisabled && (EnemySpawner.elapsed += dt) >= EnemySpawner.spawnInterval) {
            // Mode 1 uses the streak rules; every other mode takes the branch further down.
            if (GameState.gameMode == 1) {
                if (EnemySpawner.streak == 0) {
                    // For rolls 0-99 below progress 100: kind 1 for 0-19, kind 0 for 20-39, kind 2
                    // for 40-69 and kind 3 for 70-99. From progress 100 on, kind 2 shrinks to
                    // 40-59 and kind 3 grows to 60-99.
                    final int roll = (MathUtil.random() % 100);
                    int kind = 0;
                    if (GameState.progress < 100) {
                        if (roll < 20) {
                            kind = 1;
                        } else if (roll < 40) {
                            kind = 0;
                        } else if (roll < 70) {
                            kind = 2;
                        } else {
                            kind = 3;
                        }
                    } else if (roll < 20) {
                        kind = 1;
                    } else if (roll < 40) {
                        kind = 0;
                    } else if (roll < 60) {
                        kind = 2;
                    } else {
                        kind = 3;
                    }
                    spawnPowerUp(kind);
                } else {
                    // During a streak every spawn is kind 3.
                    spawnPowerUp(3);
                }
                // A gap roll of 5-9 gives a 5000-9999 gap and ends the streak. A roll of 3-4 gives
                // 1000-1499 and 0-2 gives 200-399, and both extend the streak, so bursts of kind 3
                // follow.
                final int gapRoll = MathUtil.random() % 10;
                if (gapRoll > 4) {
                    EnemySpawner.spawnInterval = 5000 + MathUtil.random() % 5000;
                    EnemySpawner.streak = 0;
                } else if (gapRoll > 2) {
                    EnemySpawner.spawnInterval = 1000 + MathUtil.random() % 500;
                    ++EnemySpawner.streak;
                } else {
                    EnemySpawner.spawnInterval = 200 + MathUtil.random() % 200;
                    ++EnemySpawner.streak;
                }
            } else {
                // Outside mode 1, rolls 0-32 give kind 0, 33-65 kind 2 and 66-99 kind 1.
                final int roll = (MathUtil.random() % 100);
                int kind = 0;
                if (GameState.progress < 100) {
                    if (roll < 33) {
                        kind = 0;
                    } else if (roll < 66) {
                        kind = 2;
                    } else {
                        kind = 1;
                    }
                } else if (roll < 33) {
                    kind = 0;
                } else if (roll < 66) {
                    kind = 2;
                } else {
                    kind = 1;
                }
                spawnPowerUp(kind);
                // Outside mode 1 the long 5000-9999 gap is used and the streak is cleared.
                EnemySpawner.spawnInterval = 5000 + MathUtil.random() % 5000;
                EnemySpawner.streak = 0;
            }
            // Restarts at 0 and drops the overshoot; e.g. a tick that reaches 5060 against a 5000
            // interval loses its extra 60 ms.
            EnemySpawner.elapsed = 0;
        }
    }

    public static void drawAll() {
        final int size = EnemySpawner.powerUps.size();
        for (int i = 0; i < size; ++i) {
            ((PowerUp) EnemySpawner.powerUps.elementAt(i)).draw();
        }
    }

    private static void spawnPowerUp(final int kind) {
        final PowerUp powerUp;
        (powerUp = new PowerUp()).init(kind);
        EnemySpawner.powerUps.addElement(powerUp);
    }

    /**
     * Clears power-ups and timers but keeps elapsed, spawnInterval, streak and shieldHits.
     */
    public static void clearAll() {
        EnemySpawner.powerUps.removeAllElements();
        for (int i = 0; i < 4; ++i) {
            EnemySpawner.timers[i] = 0;
        }
    }

    /**
     * Setting timer 0 also sets shieldHits back to 0.
     */
    public static void setTimer(final int index, final int time) {
        EnemySpawner.timers[index] = time;
        if (index == 0) {
            EnemySpawner.shieldHits = 0;
        }
    }

    public static void resetTimer(final int index) {
        EnemySpawner.timers[index] = 0;
    }

    public static boolean hasShield() {
        if (EnemySpawner.timers[0] > 0) {
            return true;
        }
        return false;
    }

    public static boolean hasLargeBag() {
        if (EnemySpawner.timers[1] > 0) {
            return true;
        }
        return false;
    }

    public static boolean hasMagnet() {
        if (EnemySpawner.timers[2] > 0) {
            return true;
        }
        return false;
    }
}
