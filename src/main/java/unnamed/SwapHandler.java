/*
 * Switches LoginScreen into forgot mode: only the account field keeps focus and its command
 * becomes the right key, the account and password fields trade heights when account sits higher,
 * and the fields are reset.
 */
package unnamed;

final class SwapHandler implements Action {
    private final LoginScreen owner;

    SwapHandler(LoginScreen loginScreen) {
       owner = loginScreen;
    }

    public final void perform() {
       owner.forgotMode = true;
       LoginScreen.getConfirmField(owner).focused = false;
       LoginScreen.getPasswordField(owner).focused = false;
       LoginScreen.getAccountField(owner).focused = true;
       owner.rightKey = LoginScreen.getAccountField(owner).command;
       // the account field moves above the password field
       if (LoginScreen.getAccountField(owner).y < LoginScreen.getPasswordField(owner).y) {
          int tempY = LoginScreen.getPasswordField(owner).y;
          LoginScreen.getPasswordField(owner).y = LoginScreen.getAccountField(owner).y;
          LoginScreen.getAccountField(owner).y = tempY;
       }

       LoginScreen.resetFields(owner);
    }
 }
