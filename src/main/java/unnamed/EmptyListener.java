/*
 * Every callback here does nothing and every getter returns 0, so a subclass overrides only the
 * members it uses; both static flags start false.
 */
package unnamed;

/**
* Default empty implementation of listener methods as stubs
*/
public class EmptyListener {	
	public static boolean flagB = false;
	public static boolean flagC = false;
	
	public EmptyListener() {		
	}
	public void onEvent(Event event) { }

	public void onEnter() { }

	public int getState() { return 0; }

	public int getCount() { return 0; }

	public int getValue(String key) { return 0; }

	public int getIndex() { return 0; }

	public void onTick(long time) { }
	
	public void onExit() { }

}
