/*
 * Adapts an AppSwitchActivity into a PaymentCallback through AppSwitchFragmentKt.asPaymentCallback
 * and returns what ResultUnwrapper.unwrap gives back.
 */
package dk.lorbelio.p2p.feature.appswitch;

import dk.lorbelio.p2p.ui.appswitch.AppSwitchActivity;
import dk.lorbelio.p2p.ui.appswitch.PaymentCallback;

import checks.ResultUnwrapper;

public final class AppSwitchPresenterFactory {
    public static PaymentCallback providePresenter(AppSwitchActivity activityPresenter) {
        return ResultUnwrapper.unwrap(AppSwitchFragmentKt.asPaymentCallback(activityPresenter));
    }
}
