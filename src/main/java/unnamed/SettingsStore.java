package unnamed;

/**
 * Keeps the sound setting on the phone, in the record store "onsound".
 */
public final class SettingsStore {
    private static SettingsStore instance;

    public static SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }

    public final void save(int soundLevel) {
        CoreUtil.saveByte("onsound", soundLevel);
    }
}
