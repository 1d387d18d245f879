/*
 * Owns the ten EntityList levels of the current world. openRead closes any earlier stream, opens
 * the resource and hands it to loadLevels, which drops the old lists, reads the object table
 * through ObjectLoader and then the ten lists in order from the same stream.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the entity lists of the levels from a stream
 */
public final class LevelLoader {
	private EntityList[] levels;
	private DataInputStream input = null;
	
	public LevelLoader() {
		this.levels = null;
	}

	public final int loadLevels(DataInputStream stream) throws IOException {
		int count = 0;
		if(this.levels != null)  {
			count = this.levels.length;
			for(int j = 0; j<count; j++)
				if(this.levels[j] != null) {
					this.levels[j].clear();
					this.levels[j] = null;
				}
			this.levels = null;
		}
		ObjectLoader.clearObjects();
		// Object data come before the ten lists in the stream, so this read must run first; the
		// object table is cleared again once all lists are read.
		ObjectLoader.loadObjects(stream);
		int levelCount = 10;
		this.levels = new EntityList[levelCount];
		this.levels[0] = new EntityList();
		for(int currentLevel = 0; currentLevel < levelCount; currentLevel++) {
			this.levels[currentLevel] = new EntityList();
			this.levels[currentLevel].load(stream);
		}
		ObjectLoader.clearObjects();
		return 1;
	}

	/**
	 * endLevel is inclusive; each list in the range is updated with the fixed range 0 to 100.
	 */
	public final void updateRange(int startLevel, int endLevel, int startA, int endA) {
		for(int i = startLevel; i<=endLevel; i++) {
			this.levels[i].updateRange(0, 100);
		}		
	}

	/**
	 * Starts an empty level of ten entity lists.
	 */
	public final void emptyLevels() {
		this.levels = new EntityList[10];
		for(int i = 0; i < 10; i++)
			this.levels[i] = new EntityList();
	}

	/**
	 * Loads the level file at path. A missing file leaves the level as it was.
	 */
	public final void openRead(String path) {
		this.close();
		InputStream in = ResourceLoader.openResource(path);
		if(in == null)
			return;
		this.input = new DataInputStream(in);
		try {
			this.loadLevels(this.input);
		} catch(IOException e) {
			// An IOException is only logged; any lists after the one that failed are left null.
			System.out.println("Error reading level " + path);
		}
	}

	public final void close() {
		if(this.input != null) {
			try {
				this.input.close();
			} catch(IOException e) { }
			this.input = null;
		}
	}

	public final EntityList getLayer(int index) {
		return this.levels[index];
	}
}
