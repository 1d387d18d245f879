package unnamed;

/**
 * Plain data holder. Nothing here checks that start lies before end.
 */
public class Bounds {
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public int hitX;
    public int hitY;
    public int hitRadius;
}
