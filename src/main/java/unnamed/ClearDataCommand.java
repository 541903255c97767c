/*
 * Shows a wait message, clears the stored game records, then reports success.
 */
package unnamed;

final class ClearDataCommand implements Action {

    ClearDataCommand(LoginScreen screen) {
    }

    public final void execute() {
        main.Game.showWaitMessage("Xin chờ");
        GameData.clearRecords();
        main.Game.showMessage("Xóa dữ liệu thành công");
    }
}
