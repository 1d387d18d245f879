/*
 * Holds a shared, static list of MenuItemData records read from a binary stream and hands them out
 * by index. loadObjects appends to the list, so a caller that wants only the new records calls
 * clearObjects first. getObject returns null for an index outside 0 to size - 1 instead of
 * throwing.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class ObjectLoader {

    private static Vector objects = new Vector();

    static void clearObjects() {
        objects.removeAllElements();
    }

    static MenuItemData getObject(int n) {
        // Negative or too-large indices give null; e.g. with 3 records, index 3 returns null.
        if (n < 0 || n >= objects.size()) {
            return null;
        }
        return (MenuItemData)objects.elementAt(n);
    }

    /**
     * Appends to the current list without clearing it. Reads a count, then per record two
     * length-prefixed byte strings and the fixed fields in the order below. Always
     * returns 1; read errors escape as IOException.
     */
    public static int loadObjects(DataInputStream dis) throws IOException {
        // A count of zero or less adds nothing, because the loop does not run.
        int count = dis.readInt();
        System.out.println(new StringBuffer("TmpObjects = ").append(
             count).toString());
        for (int i = 0; i < count; i++) {
            int length;
            String imageName;
            // A length of zero or less reads no bytes and gives an empty name. Each byte is cast
            // to char as a signed value, so bytes 0-127 keep their value and the others become
            // chars U+FF80-U+FFFF.
            if ((length = dis.readInt()) > 0) {
                char[] chars = new char[length];
                for (int j = 0; j < length; j++) {
                    chars[j] = (char)dis.readByte();
                }
                imageName = new String(chars);
            } else {
                imageName = new String("");
            }
            int secondLength;
            String secondImageName;
            if ((secondLength = dis.readInt()) > 0) {
                char[] chars = new char[secondLength];
                for (int j = 0; j < secondLength; j++) {
                    chars[j] = (char)dis.readByte();
                }
                secondImageName = new String(chars);
            } else {
                secondImageName = new String("");
            }
            MenuItemData definition;
            (definition = new MenuItemData()).imageName = new String(
                    imageName);
            definition.secondImageName = new String(secondImageName);
            // After the two names each record holds 11 ints, one byte (randomStart) and one float
            // (scrollSpeed), read in exactly this order, 49 bytes in all. E.g. names "a.png" and
            // "" make a record of 4 + 5 + 4 + 0 + 49 = 62 bytes.
            definition.frameCount = dis.readInt();
            definition.type = dis.readInt();
            definition.randomStart = dis.readByte();
            definition.width = dis.readInt();
            definition.stopTime = dis.readInt();
            definition.columns = dis.readInt();
            definition.height = dis.readInt();
            definition.rows = dis.readInt();
            definition.stopIndex = dis.readInt();
            definition.scrollSpeed = dis.readFloat();
            definition.loops = dis.readInt();
            definition.frameDuration = dis.readInt();
            definition.frameOffset = dis.readInt();
            objects.addElement(definition);
        }
        return 1;
    }
}
