/*
 * Caches loaded Image2 objects by path in one shared Vector, looked up by linear search on the
 * path string. Each public getter goes through a loader that returns the cached instance, or else
 * creates an Image2, loads it and caches it only if loading succeeds. On failure the loader
 * returns null and caches nothing, so the next request tries again. removeImage drops one entry by
 * identity, and clearImages drops all of them.
 */
package unnamed;

import java.util.Vector;

public final class ImageCache {
    private static Vector imageCache = new Vector(3, 2);

    // returns the cached image for the path, loading and caching it when missing
    private static Image2 loadCachedImage(String path, int p1, int p2, int[] p3, int[] p4) {
        Image2 cached = findCached(path);
        if (cached != null) {
            return cached;
        }
        Image2 img = new Image2();
        img.path = path;
        int loaded = 0;
        try {
            // Any exception from load is swallowed and treated like a 0 result, so the caller only
            // ever sees null. load always receives 0, 0, null, null, whatever p1..p4 hold.
            loaded = img.load(path, 0, 0, null, null);
        } catch (Exception e) {
        }
        if (loaded == 0) {
            return null;
        }
        imageCache.addElement(img);
        return img;
    }

    public static Image2 getImage(String path) {
        return loadCachedImage(path, 0, 0, null, null);
    }

    /**
     * getImage, getImageAlt and fetchImage all take the same path through loadCachedImage.
     */
    public static Image2 getImageAlt(String path) {
        return loadCachedImage(path, 0, 0, null, null);
    }

    public static Image2 fetchImage(String path) {
        return loadCachedImage(path, 0, 0, null, null);
    }

    /**
     * Follows the same steps as loadCachedImage.
     */
    private static Image2 loadCachedImageAlt(String path, int p1, int p2, int[] p3, int[] p4) {
        Image2 cached = findCached(path);
        if (cached != null) {
            return cached;
        }
        Image2 img = new Image2();
        img.path = path;
        int loaded = 0;
        try {
            loaded = img.load(path, 0, 0, null, null);
        } catch (Exception e) {
        }
        if (loaded == 0) {
            return null;
        }
        imageCache.addElement(img);
        return img;
    }

    public static Image2 getImageChecked(String path, boolean bool) {
        return loadCachedImageAlt(path, 0, 0, null, null);
    }

    private static Image2 findCached(String path) {
        int sz = imageCache.size();
        for (int i = 0; i < sz; i++) {
            // Paths are compared with equals, so repeated requests for one path return the same
            // instance.
            if (((Image2) imageCache.elementAt(i)).path.equals(path)) {
                return (Image2) imageCache.elementAt(i);
            }
        }
        return null;
    }

    public static void removeImage(Image2 img) {
        int sz = imageCache.size();
        for (int i = 0; i < sz; i++) {
            // Compares by reference and removes only the first match.
            if (imageCache.elementAt(i) == img) {
                imageCache.removeElementAt(i);
                return;
            }
        }
    }

    public static void clearImages() {
        imageCache.removeAllElements();
    }
}
