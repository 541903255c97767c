package unnamed;

import java.util.Vector;

/**
 * "Thay đổi" on the proverb screen: sends the edited lines (-101), keeps them as the pen's
 * sayings, and leaves the screen.
 */
final class ApplyChangesAction implements Action {
    private final ProverbScreen screen;

    ApplyChangesAction(ProverbScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        InputField[] items = ProverbScreen.getItems(screen);
        Vector lines = new Vector();
        for (int i = 0; i < items.length; i++) {
            lines.addElement(items[i].getText());
        }
        PacketSender.getInstance().sendProverbs(lines);
        screen.proverbs.removeAllElements();
        for (int i = 0; i < lines.size(); i++) {
            screen.proverbs.addElement(lines.elementAt(i));
        }
        screen.onHide();
    }
}
