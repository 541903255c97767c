package unnamed;

/**
 * One zone row of FindTableScreen: name, takenSeats of rank seats taken, and score, the seed id whose
 * icon the row shows.
 */
public final class PlayerStats extends InfoPopup {

    /**
     * name2 starts empty and score starts at 0. The other fields keep Java defaults.
     */
    public String name2 = "";
    public boolean isOnline;
    public int score = 0;
    public byte takenSeats;
    public byte rank;
    public boolean selected;

    public PlayerStats() {
    }
}
