/*
 * Obtains the PaymentAppSwitch for a confirm fragment via AppSwitchFragmentKt.paymentAppSwitch and
 * returns it through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.appswitch;

import dk.lorbelio.p2p.ui.appswitch.model.PaymentAppSwitch;

import checks.ResultUnwrapper;

public final class PaymentAppSwitchFactory {
    public static PaymentAppSwitch providePaymentAppSwitch(AppSwitchConfirmFragment switchFragment) {
        return ResultUnwrapper.unwrap(AppSwitchFragmentKt.paymentAppSwitch(switchFragment));
    }
}
