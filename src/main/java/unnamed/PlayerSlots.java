package unnamed;

/**
 * The rings of one SparkleEffect burst and the point they centre on.
 */
public final class PlayerSlots {
    public Hotspot center;
    /**
     * Always four rings, all null until they are filled.
     */
    public RingShape[] rings = new RingShape[4];
}
