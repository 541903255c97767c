package unnamed;

/**
 * A command run by a soft key, a menu entry or a dialog button.
 */
public interface Action {
    void execute();
}
