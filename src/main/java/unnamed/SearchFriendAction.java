package unnamed;

import main.NongTraiHoangCungMidlet;

final class SearchFriendAction implements Action {
    private final CountrySearchScreen screen;

    SearchFriendAction(final CountrySearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        final String trim = CountrySearchScreen.getTabs(this.screen)[1].getText().trim();
        int int1 = 0;
        if (trim.compareTo("") != 0) {
            int1 = Integer.parseInt(trim);
        }
        final String trim2 = CountrySearchScreen.getTabs(this.screen)[2].getText().trim();
        int int2 = 0;
        if (trim2.compareTo("") != 0) {
            int2 = Integer.parseInt(trim2);
        }
        final boolean b = CountrySearchScreen.getTabs(this.screen)[3].getText().compareTo("Nam") == 0;
        if (CountrySearchScreen.getTabs(this.screen)[0].getText().toLowerCase().compareTo(NongTraiHoangCungMidlet.m_myPlayerInfo.name.toLowerCase()) == 0) {
            main.Game.showMessage("Tên tìm kiếm không hợp lệ");
            return;
        }
        PacketSender.getInstance().sendTypedValue(this.screen.selectedIndex, CountrySearchScreen.getTabs(this.screen)[0].getText(), int1, int2, b ? 1 : 0);
        this.screen.exit();
    }
}
