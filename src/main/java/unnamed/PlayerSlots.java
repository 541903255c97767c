package unnamed;

public final class PlayerSlots {
    public Hotspot player;
    /**
     * Always four slots, all null until they are filled.
     */
    public SlotInfo[] slots = new SlotInfo[4];
}
