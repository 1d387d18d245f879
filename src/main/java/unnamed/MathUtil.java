package unnamed;

import java.util.Random;

public final class MathUtil {
	private static Random random = new Random();

	/**
	 * A non-negative random int.
	 */
	public static int random() {
		return random.nextInt() >>> 1;
	}

	/**
	 * A random int from 0 to n - 1.
	 */
	public static int random(int n) {
		return random() % n;
	}
}
