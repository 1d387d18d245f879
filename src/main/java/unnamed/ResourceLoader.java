/*
 * Opens a named resource with Class.getResourceAsStream on the Application instance's class, which
 * yields null if it is absent; emptyStream always returns null.
 */
package unnamed;

import baltorogames.system.Application;

import java.io.InputStream;

public final class ResourceLoader
{
  public static InputStream openResource(String s)
  {
    return Application.getInstance().getClass().getResourceAsStream(s);
  }

  public static InputStream emptyStream()
  {
    return null;
  }
}
