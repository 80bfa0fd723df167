package dk.lorbelio.p2p.ui.appswitch;

import dk.lorbelio.p2p.ui.appswitch.model.PaymentAppSwitch;
import dk.lorbelio.p2p.ui.appswitch.model.PosPaymentAppSwitch;
import dk.lorbelio.p2p.ui.appswitch.model.SettleUpAppSwitch;

/**
 * The Activity hosting AppSwitchLoginFragment must implement this, or onAttach throws
 * ClassCastException.
 */
public interface LoginCallback {

    /**
     * Handles finished login
     */
    void onLoginFinished();

    /**
     * Handles if login is cancelled
     */
    void onLoginCancelled();

    /**
     * Handles login errors
     *
     * @param error   The error code
     * @param message The error message
     */
    void onLoginError(final int error, final String message);

    /**
     * Gets PaymentAppSwitch
     *
     * @return paymentAppSwitch
     */
    PaymentAppSwitch getPaymentAppSwitch();

    /**
     * Gets settleUpAppSwitch
     *
     * @return settleUpAppSwitch
     */
    SettleUpAppSwitch getSettleUpAppSwitch();

    /**
     * Checked together with getPaymentAppSwitch to pick the login header and the flow after login;
     * null means no POS app switch.
     */
    PosPaymentAppSwitch getPosPaymentAppSwitch();
}
