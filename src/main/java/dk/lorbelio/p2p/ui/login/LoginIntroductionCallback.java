package dk.lorbelio.p2p.ui.login;

/**
 * The host of LoginSimpleIntroductionFragment must implement this, or attaching throws.
 */
public interface LoginIntroductionCallback {

    /**
     * Called when the user can continue after choosing to create a user.
     */
    void onContinue();

    /**
     * Opens the username login.
     */
    void openUsernameLogin(boolean showInvalidState);

    /**
     * Opens the login flow.
     */
    void openLogin();

}
