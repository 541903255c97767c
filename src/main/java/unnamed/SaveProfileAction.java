/*
 * Checks the edited profile on an InfoScreen. When something has changed, asks for confirmation
 * with a ConfirmAction that carries the new values.
 */
package unnamed;

import main.Game;

final class SaveProfileAction implements Action {

	private final InfoScreen owner;

	SaveProfileAction(InfoScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		// Fields 0 to 3 hold name, status, mobile and gender, and each is trimmed before it is
		// compared.
		String name = InfoScreen.getItems(owner)[0].getText().trim();
		String status = InfoScreen.getItems(owner)[1].getText().trim();
		String mobile = InfoScreen.getItems(owner)[2].getText().trim();
		String gender = InfoScreen.getItems(owner)[3].getText().trim();
		int genderCode;
		// Only the exact text "Nữ" maps to 1; anything else, including an empty field, maps to 0.
		if ("Nữ".equals(gender)) {
			genderCode = 1;
		} else {
			genderCode = 0;
		}
		if (InfoScreen.getPlayer(owner).fullName.equals(name) && InfoScreen.getPlayer(owner).description.equals(status) && InfoScreen.getPlayer(owner).mobile.equals(mobile) && InfoScreen.getPlayer(owner).gender == genderCode) {
			Game.showMessage("Không có thông tin nào thay đổi");
		} else {
			// Length limits are checked only after a change is found, in the order name, mobile,
			// status. The first failure shows its message and stops, so a 130-character name is
			// reported even if the mobile is also too long.
			if (name.length() > 128) {
				Game.showMessage("Tên không dài quá 128 kí tự");
				return;
			}
			if (mobile.length() > 11) {
				Game.showMessage("Số mobile không hợp lệ");
				return;
			}
			if (status.length() > 256) {
				Game.showMessage("Dòng trạng thái không dài quá 256 kí tự");
				return;
			}
			String confirmText = "Bạn thực sự muốn thay đổi thông tin cá nhân";
			Game.showConfirm(confirmText, new ConfirmAction(this, name, status, mobile, genderCode));
		}
	}

	static InfoScreen getOwner(SaveProfileAction action) {
		return action.owner;
	}
}
