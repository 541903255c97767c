/*
 * Action that writes "Đồng ý" into item 4 of the InfoScreen reached through its AgreePromptAction
 * owner.
 */
package unnamed;

final class AcceptAction implements Action {
    private final AgreePromptAction owner;

    AcceptAction(final AgreePromptAction owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        InfoScreen.getItems(AgreePromptAction.getScreen(this.owner))[4].setText("Đồng ý");
    }
}
