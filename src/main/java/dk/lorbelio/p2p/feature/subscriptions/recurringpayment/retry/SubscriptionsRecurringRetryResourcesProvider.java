/*
 * Gets the SubscriptionsReceiptViewModel for the given Android Resources from
 * RetryPaymentFragmentHelper.createViewModel, unwrapping the returned result with ResultUnwrapper
 * before handing it back.
 */
package dk.lorbelio.p2p.feature.subscriptions.recurringpayment.retry;

import android.content.res.Resources;

import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.SubscriptionsReceiptViewModel;

import checks.ResultUnwrapper;

public final class SubscriptionsRecurringRetryResourcesProvider {
  public static SubscriptionsReceiptViewModel getResourceConfig(Resources resources) {
    return ResultUnwrapper.unwrap(RetryPaymentFragmentHelper.createViewModel(resources));
  }

}
