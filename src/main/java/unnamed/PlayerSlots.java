package unnamed;

/**
 * The rings of one SparkleEffect burst and the point they centre on.
 */
public final class PlayerSlots {
    public Hotspot player;
    /**
     * Always four slots, all null until they are filled.
     */
    public RingShape[] slots = new RingShape[4];
}
