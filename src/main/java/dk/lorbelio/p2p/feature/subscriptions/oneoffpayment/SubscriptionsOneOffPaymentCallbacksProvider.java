package dk.lorbelio.p2p.feature.subscriptions.oneoffpayment;

import app.di.Provider;

import dk.lorbelio.p2p.ui.recurring.SubscriptionsActivity;

import checks.ResultUnwrapper;

public final class SubscriptionsOneOffPaymentCallbacksProvider implements Provider {
  /**
   * The callback comes from the SubscriptionsActivity passed in, not from the fragment itself.
   */
  public static SubscriptionsOneOffPaymentFragment.ConfirmedCallback getFragmentCallbacks(SubscriptionsActivity activity) {
    return ResultUnwrapper.unwrap(SubscriptionsOneOffPaymentArgsAccessor.asFragmentListener(activity));
  }

}
