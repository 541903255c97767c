package unnamed;

final class FemaleOption implements Action {
	private final GenderMenuAction3 owner;
	FemaleOption(GenderMenuAction3 owner) { this.owner = owner; }
	/**
	 * Sets the gender row (field 3) of the search screen to female.
	 */
	public final void perform() {
		CountrySearchScreen screen = GenderMenuAction3.getScreen(owner);
		CountrySearchScreen.getFields(screen)[3].setText("Nữ");
	}

}
