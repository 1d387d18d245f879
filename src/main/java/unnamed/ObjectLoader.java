package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Keeps the records read by loadObjects in read order, so an index is the record's position in the
 * stream.
 */
public final class ObjectLoader {

    private static Vector objects = new Vector();

    static void clearObjects() {
        objects.removeAllElements();
    }

    /**
     * An index out of range gives null instead of throwing.
     */
    static MenuItemData getObject(int n) {
        if (n < 0 || n >= objects.size()) {
            return null;
        }
        return (MenuItemData)objects.elementAt(n);
    }

    /**
     * Appends to the current list without clearing it. Reads a count, then per record two
     * length-prefixed byte strings and the fixed fields id to duration in this order. Always
     * returns 1; read errors escape as IOException.
     */
    public static int loadObjects(DataInputStream dis) throws IOException {
        int n = dis.readInt();
        System.out.println(new StringBuffer("TmpObjects = ").append(
             n).toString());
        for (int i = 0; i < n; i++) {
            int n2;
            String s;
            // Each byte widens to one char; a length of zero or less gives an empty string.
            if ((n2 = dis.readInt()) > 0) {
                char[] chars = new char[n2];
                for (int j = 0; j < n2; j++) {
                    chars[j] = (char)dis.readByte();
                }
                s = new String(chars);
            } else {
                s = new String("");
            }
            int n3;
            String s2;
            if ((n3 = dis.readInt()) > 0) {
                char[] chars = new char[n3];
                for (int j = 0; j < n3; j++) {
                    chars[j] = (char)dis.readByte();
                }
                s2 = new String(chars);
            } else {
                s2 = new String("");
            }
            MenuItemData menuItemData;
            (menuItemData = new MenuItemData()).label = new String(
                    s);
            menuItemData.subtitle = new String(s2);
            menuItemData.visible = dis.readInt();
            menuItemData.state = dis.readInt();
            menuItemData.flags = dis.readByte();
            menuItemData.x = dis.readInt();
            menuItemData.y = dis.readInt();
            menuItemData.enabled = dis.readInt();
            menuItemData.height = dis.readInt();
            menuItemData.focusable = dis.readInt();
            menuItemData.selectedIndex = dis.readInt();
            menuItemData.scale = dis.readFloat();
            menuItemData.count = dis.readInt();
            menuItemData.spacing = dis.readInt();
            menuItemData.offset = dis.readInt();
            objects.addElement(menuItemData);
        }
        return 1;
    }
}
