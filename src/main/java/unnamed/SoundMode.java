/*
 * Three sound levels as constants; mode starts at MEDIUM.
 */
package unnamed;

public final class SoundMode {
	public static final int LOW = 0;
	public static final int MEDIUM = 1;
	public static final int HIGH = 2;
	public static int mode = MEDIUM;
}
