/*
 * Holds the run's counters as static fields shared by every class that reads or updates them;
 * reset zeroes them all and allocates killsByType, so it must run before any kill is recorded.
 */
package unnamed;

public final class GameStats
{
    public static int score = 0;
    public static int coins = 0;
    public static int hits = 0;
    public static int kills = 0;
    public static int timePlayed = 0;
    public static int[] killsByType;
    public static int combo = 0;
    public static int misses = 0;
    public static int streak = 0;

    public static void reset()
    {
        score = 0;
        hits = 0;
        coins = 0;
        kills = 0;
        timePlayed = 0;
        killsByType = new int[7]; // 6 types + 1
        combo = 0;
        misses = 0;
        streak = 0;
    }

    public static void addScore(int points)
    {
        score += points;
    }
}
