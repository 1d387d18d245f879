/*
 * Holds RoadObject instances read from a binary stream, and updateObjects calls update on each of
 * them in list order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class ObjectList {
    private Vector objects = new Vector();

    /**
     * Returns 1 whenever reading finishes; an IOException from the stream propagates to the
     * caller.
     */
    public final int readObjects(DataInputStream in) throws IOException {
        this.objects.removeAllElements();

        // Any contents from earlier are already cleared, and the count read here sets how many
        // type bytes follow.
        int count = in.readInt();

        for(int i = 0; i < count; ++i) {
            byte typeId = in.readByte();
            MenuItemData info;
            // For a type that ObjectLoader does not know, the error is logged and nothing more is
            // read for that entry.
            if ((info = ObjectLoader.getObject(typeId)) == null) {
                System.out.println("ERROR: Bad object ID (" + typeId + ")");
            } else {
                RoadObject obj;
                (obj = new RoadObject()).loadFromStream(in, typeId);
                this.objects.addElement(obj);
            }
        }

        return 1;
    }

    public final void clearObjects() {
        this.objects.removeAllElements();
    }

    public final void updateObjects() {
        int sz = this.objects.size();
        for (int i = 0; i < sz; i++) {
            ((RoadObject) this.objects.elementAt(i)).update();
        }
    }
}
