/*
 * The title is the payment id, read from the fragment through RetryPaymentFragmentHelper and
 * unwrapped with ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.subscriptions.recurringpayment.retry;

import checks.ResultUnwrapper;

public final class SubscriptionsRecurringRetryPaymentTitleProvider {
  public static String getTitle(SubscriptionsRecurringRetryPaymentFragment fragment) {
    return ResultUnwrapper.unwrap(RetryPaymentFragmentHelper.getPaymentId(fragment));
  }

}
