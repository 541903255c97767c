package unnamed;

// Walks the pond slots and prepares a harvest action for each occupied one.
final class ShowQuestCommand implements Action {

    private final FarmMenuAction menu;

    ShowQuestCommand(FarmMenuAction menu) {
        this.menu = menu;
    }

    // Iterates through all pond slots starting from index 0. For each occupied slot,
    // sets view mode 1, resets the selection and sets up the harvest menu item.
    public final void execute() {
        // The index is a field of the pond, so it must restart at 0 here. The loop leaves it equal
        // to slots.length.
        FishPond.setIndex(FarmMenuAction.getScreen(this.menu), 0);

        // Iterate through all pond slots
        while (FishPond.getIndex(FarmMenuAction.getScreen(this.menu)) < FarmMenuAction.getScreen(this.menu).slots.length) {
            // Only process slots that have content
            if (FarmMenuAction.getScreen(this.menu).slots[FishPond.getIndex(FarmMenuAction.getScreen(this.menu))] != null && FarmMenuAction.getScreen(this.menu).slots[FishPond.getIndex(FarmMenuAction.getScreen(this.menu))].fish != null) {
                // This is reached only for a non-null slot with content. Null and empty slots just
                // advance the index.
                FishPond.setViewMode(FarmMenuAction.getScreen(this.menu), (byte) 1);
                FishPond.setSelectedIndex(FarmMenuAction.getScreen(this.menu), 0);

                FarmMenuAction.getScreen(this.menu).leftKey = FishPond.getBackCommand(FarmMenuAction.getScreen(this.menu));
                // Every occupied slot overwrites the soft keys. After the loop they
                // hold the values set for the last occupied slot.
                FarmMenuAction.getScreen(this.menu).rightKey = null;

                // Prepare harvest menu item
                FarmMenuAction.getScreen(this.menu).midKey = new MenuItem2("Thu hoạch", new HarvestAction(this));
            }

            // Move to next pond slot
            FishPond.incrementIndex(FarmMenuAction.getScreen(this.menu));
        }
    }

    /**
     * Accessor that gives HarvestAction, which holds this command, a way to reach the menu.
     */
    static FarmMenuAction getMenu(ShowQuestCommand command) {
        return command.menu;
    }
}
