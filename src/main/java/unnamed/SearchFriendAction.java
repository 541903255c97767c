/*
 * Action that reads the friend-search form of a CountrySearchScreen and sends it. Field 0 holds
 * the name, 1 the level, 2 a player id and 3 the gender text. A search for the player's own name
 * is refused with a message, and the screen stays open. Otherwise the request is sent and the
 * screen exits.
 */
package unnamed;

import main.NongTraiHoangCungMidlet;

final class SearchFriendAction implements Action {
    private final CountrySearchScreen screen;

    SearchFriendAction(final CountrySearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        final String levelText = CountrySearchScreen.getFields(this.screen)[1].getText().trim();
        int level = 0;
        // A blank level or id becomes 0, and text that is not a whole number makes
        // Integer.parseInt throw NumberFormatException.
        if (levelText.compareTo("") != 0) {
            level = Integer.parseInt(levelText);
        }
        final String idText = CountrySearchScreen.getFields(this.screen)[2].getText().trim();
        int playerId = 0;
        if (idText.compareTo("") != 0) {
            playerId = Integer.parseInt(idText);
        }
        // Any gender text other than exactly "Nam" counts as not male and is sent as 0.
        final boolean male = CountrySearchScreen.getFields(this.screen)[3].getText().compareTo("Nam") == 0;
        // The own-name check ignores case but not surrounding spaces, because field 0 is not
        // trimmed here.
        if (CountrySearchScreen.getFields(this.screen)[0].getText().toLowerCase().compareTo(NongTraiHoangCungMidlet.m_myPlayerInfo.name.toLowerCase()) == 0) {
            main.Game.showMessage("Tên tìm kiếm không hợp lệ");
            return;
        }
        PacketSender.getInstance().sendFriendSearch(this.screen.selectedIndex, CountrySearchScreen.getFields(this.screen)[0].getText(), level, playerId, male ? 1 : 0);
        this.screen.exit();
    }
}
