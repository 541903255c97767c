package unnamed;

/**
 * A command run by a soft key, a menu entry or a dialog button. Callers run it with execute();
 * implementers write that one method under any of its three names: execute, perform or run.
 */
public interface Action {
    default void execute() {
        perform();
    }

    default void perform() {
        run();
    }

    default void run() {
    }
}
