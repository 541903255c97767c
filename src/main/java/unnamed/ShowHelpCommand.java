package unnamed;

/**
 * The menu argument is not stored. Execution uses only global singletons.
 */
final class ShowHelpCommand implements Action {

    ShowHelpCommand(FarmMenuAction menu) {
    }

    // Stops the sound player and plays sound effect 3.
    public final void execute() {
        main.Game.soundPlayer.stop();
        AudioManager.getInstance().playEffect(3);
    }
}
