package dk.lorbelio.p2p.feature.subscriptions.recurringpayment;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class SubscriptionsRecurringPaymentTitleProvider implements Provider {
  /**
   * The recurring payment title is the agreement id read through the args accessor.
   */
  public static String getTitle(SubscriptionsRecurringPaymentFragment fragment) {
    return ResultUnwrapper.unwrap(SubscriptionsRecurringPaymentArgsAccessor.getAgreementId(fragment));
  }

}
