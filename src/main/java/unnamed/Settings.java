/*
 * Holds five upgrade flags as private statics that callers only read through the getters; reset
 * turns every one of them back off.
 */
package unnamed;

/**
 * Upgrade flags. Each is off until something sets it.
 */
public final class Settings {
	private static boolean hardMode = false;
	private static boolean enabled = false;
	private static boolean on = false;
	private static boolean boosted = false;
	private static boolean magnetUpgraded = false;

	public static boolean isHardMode() {
		return hardMode;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static boolean isOn() {
		return on;
	}

	public static boolean isBoosted() {
		return boosted;
	}

	public static boolean isMagnetUpgraded() {
		return magnetUpgraded;
	}

	public static void reset() {
		hardMode = false;
		enabled = false;
		on = false;
		boosted = false;
		magnetUpgraded = false;
	}
}
