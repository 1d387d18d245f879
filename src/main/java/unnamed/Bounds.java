package unnamed;

/**
 * Plain data holder: a glyph of BitmapFont, its place on the font page and its metrics.
 */
public class Bounds {
    public int id;
    public int x;
    public int y;
    public int advance;
    public int height;
    public int spacing;
    public int offsetY;
}
