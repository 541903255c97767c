/*
 * Action that writes "Không Đồng ý" into item 4 of the InfoScreen reached through its
 * AgreePromptAction owner.
 */
package unnamed;

final class DeclineAction implements Action {
    private final AgreePromptAction owner;

    DeclineAction(final AgreePromptAction owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        InfoScreen.getItems(AgreePromptAction.getScreen(this.owner))[4].setText("Không Đồng ý");
    }
}
