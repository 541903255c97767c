/*
 * Reads a gold amount typed into the shared text dialog and sends it as a bet for the table
 * reached through the all-in command. Afterwards it closes the dialog and clears that table's
 * right soft key. Text that does not parse as a long, or parses to zero or less, shows an error
 * message and sends nothing.
 */
package unnamed;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class BetGoldAction implements Action {

	private final AllInCommand command;

	BetGoldAction(AllInCommand command) {
		this.command = command;
	}

	@Override
	public void execute() {
		// trim removes surrounding spaces, so " 12 " parses as 12.
		String input = Game.textDialog.textBox.getText().trim();
		long betGold = 0;
		try {
			betGold = Long.parseLong(input);
		} catch (Exception ex) {
			Game.showMessage("Kh\u00F4ng h\u1EE3p l\u1EC7");
			return;
		}
		if (betGold <= 0L) {
			Game.showMessage("Kh\u00F4ng h\u1EE3p l\u1EC7");
			return;
		}
		// Below four turns the bet uses sendBetGold; from the fourth turn on it uses
		// sendBetMoreGold.
		if (XitoTableScreen.getTurnCount(AllInCommand.getTable(command)) < 4) {
			if (NongTraiHoangCungMidlet.debug)
				System.out.println("To Cmd: sendMessageBetGold(betGold)");
			PacketSender.getInstance().sendBetGold(betGold,
					AllInCommand.getTable(command).roomType,
					AllInCommand.getTable(command).roomSubType);
		} else {
			if(NongTraiHoangCungMidlet.debug)System.out.println("To Cmd: sendMessageBetMoreGold(betGold)");
			PacketSender.getInstance().sendBetMoreGold(betGold, AllInCommand.getTable(command).roomType,
					AllInCommand.getTable(command).roomSubType);
		}
		Game.closeDialog();
		// The right key is cleared only after a bet was sent; the error paths above return with it
		// still set.
		AllInCommand.getTable(command).rightKey = null;
	}
}
