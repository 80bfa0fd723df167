package dk.lorbelio.p2p.ui.login;

/**
 * The host of LoginFragment must implement this, or attaching throws. Besides the finish, dismiss
 * and failure outcomes it takes the cancel and the way back to the login screen.
 */
public interface LoginCallback extends LoginActionCallback {

    /**
     * Called when the user leaves the login to start over as a new user.
     */
    void onCancel();

    /**
     * Shows the login screen; the flag also decides whether the security check runs after the
     * toggle fetch.
     */
    void showLogin(boolean shouldHandleDeeplinks);

}
