/*
 * Holds two static first-in first-out queues, one of Event records and one of ValueFlag pairs,
 * shared by every caller. Producers append at the tail; a consumer reads the head with a peek and
 * must then call the matching pop to advance, since peeking leaves the head in place. On an empty
 * queue the peeks return null and the pops do nothing; the boolean peek argument is ignored.
 */
package unnamed;

import java.util.Vector;

public final class EventQueue {
  public static void clearEventQueue() {
    eventQueue.removeAllElements();
  }

  public static void clearFlagQueue() {
    flagQueue.removeAllElements();
  }

  public static void enqueueEvent(int x, int y, int type) {
    eventQueue.addElement(new Event(x, y, type));
  }

  public static void enqueueFlag(int value, boolean flag) {
    flagQueue.addElement(new ValueFlag(value, flag));
  }

  public static ValueFlag peekFlag(boolean unused) {
    if (flagQueue.size() > 0) {
      ValueFlag head = (ValueFlag)flagQueue.elementAt(0);
      return head;
    } else {
      return null;
    }
  }

  public static void popFlag() {
    if (flagQueue.size() > 0) {
      flagQueue.removeElementAt(0);
    }

  }

  public static Event peekEvent(boolean unused) {
    if (eventQueue.size() > 0) {
      Event head = (Event)eventQueue.elementAt(0);
      return head;
    } else {
      return null;
    }
  }

  public static void popEvent() {
    if (eventQueue.size() > 0) {
      eventQueue.removeElementAt(0);
    }

  }

  private static Vector flagQueue = new Vector(); private static Vector eventQueue = new Vector();
}
