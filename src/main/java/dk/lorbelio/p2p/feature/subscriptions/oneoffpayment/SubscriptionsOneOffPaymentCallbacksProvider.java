/*
 * Hands a SubscriptionsActivity to SubscriptionsOneOffPaymentArgsAccessor.asFragmentListener and
 * unwraps the result with ResultUnwrapper, giving the fragment its ConfirmedCallback.
 */
package dk.lorbelio.p2p.feature.subscriptions.oneoffpayment;

import dk.lorbelio.p2p.ui.recurring.SubscriptionsActivity;

import checks.ResultUnwrapper;

public final class SubscriptionsOneOffPaymentCallbacksProvider {
  public static SubscriptionsOneOffPaymentFragment.ConfirmedCallback getFragmentCallbacks(SubscriptionsActivity activity) {
    return ResultUnwrapper.unwrap(SubscriptionsOneOffPaymentArgsAccessor.asFragmentListener(activity));
  }

}
