package unnamed;

/**
 * One zone row of FindTableScreen: name, takenSeats of seatCount seats taken, and iconSeedId, the seed id whose
 * icon the row shows.
 */
public final class PlayerStats extends InfoPopup {

    /**
     * name2 starts empty and iconSeedId starts at 0. The other fields keep Java defaults.
     */
    public String name2 = "";
    public boolean isOnline;
    public int iconSeedId = 0;
    public byte takenSeats;
    public byte seatCount;
    public boolean selected;

    public PlayerStats() {
    }
}
