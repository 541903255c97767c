/*
 * Sets item 3 of the InfoScreen held by the parent GenderMenuAction to its own label.
 */
package unnamed;

final class SelectMaleAction
implements Action {
    private final GenderMenuAction parent;

    SelectMaleAction(GenderMenuAction action) {
        this.parent = action;
    }

    @Override
    public final void execute() {
        InfoScreen.getItems(GenderMenuAction.getMenu(this.parent))[3].setText("Nam");
    }
}
