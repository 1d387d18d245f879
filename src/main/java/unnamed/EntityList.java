/*
 * Keeps an array of ObjectList entries read from a stream and forwards update and cleanup calls to
 * each of them. Until load runs, items is null and count is 0, so every range is empty.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class EntityList {
    private ObjectList[] items = null;
    private int count = 0;

    public final int load(DataInputStream in) throws IOException {
        clear();
        // A negative count makes the following array allocation throw.
        count = in.readInt();
        items = new ObjectList[count];
        for (int i = 0; i < count; i++) {
            items[i] = new ObjectList();
            items[i].readObjects(in);
        }
        return 1;
    }

    /**
     * Out-of-range bounds are clamped: (-3, 10) with count 4 steps entries 0 through 3.
     */
    public final void updateRange(int start, int end) {
        if (start < 0) {
            start = 0;
        }
        if (end >= count) {
            end = count - 1;
        }
        for (int i = start; i <= end; i++) {
            items[i].updateObjects();
        }
    }

    public final void clear() {
        if (items != null) {
            for (int i = 0; i < count; i++) {
                if (items[i] != null) {
                    items[i].clearObjects();
                    items[i] = null;
                }
            }
            items = null;
        }
        count = 0;
    }

    /**
     * Steps and draws every object of the list.
     */
    public final void draw() {
        updateRange(0, count - 1);
    }
}
