package unnamed;

/**
 * Text area of the popups: the middle half of the screen.
 */
public final class PopupConfig {
	public static int top = Display.height / 4;
	public static int height = Display.height / 2;
}
