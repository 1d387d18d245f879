package unnamed;

/**
 * A pointer event: position and type (1 press, 0 release, 3 double tap).
 */
public final class Event {
	public int x;
	public int y;
	public int type;

	public Event(int p_x, int p_y, int p_type) {
		x = p_x;
		y = p_y;
		type = p_type;
	}
}
