/*
 * Holds an int value together with an enabled flag, both public.
 */
package unnamed;

public final class ValueFlag {
	public int  value;
	public boolean enabled;

	public ValueFlag(int p_value, boolean p_enabled) {
		value = p_value;
		enabled = p_enabled;
	}
}
