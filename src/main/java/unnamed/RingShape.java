package unnamed;

/**
 * One ring of a SparkleEffect burst: an ellipse outline with its top-left corner, size and colour.
 */
public final class RingShape {
    public int x;
    public int y;
    public int width;
    public int height;
    public int color;
}
