package unnamed;

import java.util.Vector;

public final class Logger {

    private static Vector entries = new Vector();

    /**
     * level is meant to be a single level bit; a combined value gets no prefix. Console output
     * shows the low 16 bits of the millisecond clock, stored entries the low 20 bits.
     */
    public static void log(final int level, final String message) {
        String string = "";
        switch (level) {
            case 4: {
                string = "Error: ";
                break;
            }
            case 8: {
                string = "Warning: ";
                break;
            }
            case 16: {
                string = "Info: ";
                break;
            }
            case 32: {
                string = "Game data: ";
                break;
            }
            case 64: {
                string = "BT: ";
                break;
            }
            case 128: {
                string = "Screen: ";
                break;
            }
        }
        // 0x5C is 4|8|16|64, so errors, warnings, info and BT go to the console. Game data (32)
        // matches neither mask.
        if ((level & 0x5C) != 0x0) {
            System.out.println(new StringBuffer().append(string).append(System.currentTimeMillis() & 0xFFFFL).append(": ").append(
                    message).toString());
        }
        // Screen entries are inserted at index 0, so the newest is first.
        if ((level & 0x80) != 0x0) {
            Logger.entries.insertElementAt(new StringBuffer().append(string).append(System.currentTimeMillis()
                                           & 0xFFFFFL).append(": ").append(message).toString(), 0);
        }
    }
}
