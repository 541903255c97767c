/*
 * Checks the text typed into the shared text dialog as a new name for the stored animal and, if it
 * passes, sends the rename request and closes the dialog.
 */
package unnamed;

import main.Game;

final class RenameAction
implements Action {
    private final Animal animal;

    RenameAction(RenameBirdAction outerAction, Animal animal) {
        this.animal = animal;
    }

    @Override
    public final void execute() {
        String name = Game.textDialog.textBox.getText();
        if (name.equals("")) {
            Game.showMessage("Vui l\u00f2ng nh\u1eadp t\u00ean m\u1edbi.");
            return;
        }
        // Empty text is caught above, so names of 1 to 15 characters pass; a 16-character name
        // shows a notice and leaves the dialog open.
        if (name.length() > 15) {
            Game.showMessage("T\u00ean \u0111\u1ed9ng v\u1eadt ng\u1eafn h\u01a1n 15 k\u00fd t\u1ef1");
            return;
        }
        // Sends id, serial and the new name (-100), then closes the dialog.
        PacketSender.getInstance().sendRenameAnimal(this.animal.id, this.animal.uid, name);
        Game.closeDialog();
    }
}
