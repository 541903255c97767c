/*
 * Plain holder of a target hotspot, an item, a count and text, which starts empty.
 */
package unnamed;

public final class PendingAction {
    public Hotspot target;
    public InfoPopup item;
    public int count;
    public String text = "";
}
