/*
 * Callback through which a login step tells its host that it finished, was dismissed or failed.
 */
package dk.lorbelio.p2p.ui.login;

public interface LoginActionCallback {

    void onFinish();

    void onDismiss();

    void onFailure();

}
