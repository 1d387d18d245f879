package unnamed;

/**
 * Simple index container
 */
final class IndexHolder {
	/**
	 * Starts at -1, below any valid array index.
	 */
	public int index = -1;
	
	IndexHolder() {  }
}
