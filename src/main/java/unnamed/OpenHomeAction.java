package unnamed;

final class OpenHomeAction
implements Action {
    OpenHomeAction(AnimalPickAction data) {
    }

    @Override
    public final void execute() {
        // The popup is cleared before the refresh so the redraw leaves it out.
        main.Game.itemPopup.clear();
        AudioManager.getInstance().playSound(0);
        main.Game.closeDialog();
    }
}
