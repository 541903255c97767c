package unnamed;

/**
 * One entry of the server's -71 list, or the single entry of a -70 reply: an item id, its quantity
 * and, for -70 only, the raw bytes that come with it.
 */
public final class ItemPair {
    public short itemId;
    public short quantity;
    public byte[] payload;
}
