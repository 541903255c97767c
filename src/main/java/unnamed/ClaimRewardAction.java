/*
 * Clears the item list popup and then reads its selection. If a Character is selected, opens a
 * chat with that character's id, name and description over the current screen. It resets the
 * owner's rankingMode to 0 in every case.
 */
package unnamed;

import main.Game;

final class ClaimRewardAction implements Action {

	private final FarmScreen2 owner;

	ClaimRewardAction(FarmScreen2 owner) {
		this.owner = owner;
	}

	public final void execute() {
		ItemListPopup.getInstance().clear();
		Character character = (Character)ItemListPopup.getInstance().getSelected();
		if (character != null) {
			MessageManager.getInstance().openChat(character.id, character.name, character.description);
			MessageManager.getInstance().show(Game.currentScreen);
		}
		owner.rankingMode = 0;
	}
}
