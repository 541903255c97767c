package unnamed;

/**
 * One row of the table list (MenuScreen): id is the table number, playerCount of maxPlayers seats
 * are taken, locked tables ask for a password, and betAmount is the table's stake.
 */
public final class Player extends MenuItem {
    public int playerCount;
    public int maxPlayers;
    public boolean locked;
    public boolean highlighted;
    public int betAmount;
    public boolean selected;
}
