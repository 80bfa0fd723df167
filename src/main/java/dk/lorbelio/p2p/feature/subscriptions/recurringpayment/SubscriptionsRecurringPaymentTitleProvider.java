package dk.lorbelio.p2p.feature.subscriptions.recurringpayment;

import checks.ResultUnwrapper;

public final class SubscriptionsRecurringPaymentTitleProvider {
  /**
   * The recurring payment title is the payment id read through the args accessor.
   */
  public static String getTitle(SubscriptionsRecurringPaymentFragment fragment) {
    return ResultUnwrapper.unwrap(RecurringPaymentFragmentArgs.paymentId(fragment));
  }

}
