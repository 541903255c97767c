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
        FishPond pond = FarmMenuAction.getScreen(this.menu);
        // The index is a field of the pond, so it must restart at 0 here. The loop leaves it equal
        // to slots.length.
        FishPond.setIndex(pond, 0);

        // Iterate through all pond slots
        while (FishPond.getIndex(pond) < pond.slots.length) {
            // Only process slots that have content
            if (pond.slots[FishPond.getIndex(pond)] != null && pond.slots[FishPond.getIndex(pond)].fish != null) {
                // This is reached only for a non-null slot with content. Null and empty slots just
                // advance the index.
                FishPond.setViewMode(pond, (byte) 1);
                FishPond.setSelectedIndex(pond, 0);

                pond.leftKey = FishPond.getBackCommand(pond);
                // Every occupied slot overwrites the soft keys. After the loop they
                // hold the values set for the last occupied slot.
                pond.rightKey = null;

                // Prepare harvest menu item
                pond.midKey = new MenuItem2("Thu hoạch", new HarvestAction(this));
            }

            // Move to next pond slot
            FishPond.incrementIndex(pond);
        }
    }

    /**
     * Accessor that gives HarvestAction, which holds this command, a way to reach the menu.
     */
    static FarmMenuAction getMenu(ShowQuestCommand command) {
        return command.menu;
    }
}
