/*
 * The title is the agreement id, read from the fragment through
 * SubscriptionsOneOffPaymentArgsAccessor and unwrapped.
 */
package dk.lorbelio.p2p.feature.subscriptions.oneoffpayment;

import checks.ResultUnwrapper;

public final class SubscriptionsOneOffPaymentTitleProvider {
  public static String getTitle(SubscriptionsOneOffPaymentFragment fragment) {
    return ResultUnwrapper.unwrap(SubscriptionsOneOffPaymentArgsAccessor.getAgreementId(fragment));
  }

}
