/*
 * The subtitle is the payment id, read from the fragment through
 * SubscriptionsOneOffPaymentArgsAccessor and unwrapped with ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.subscriptions.oneoffpayment;

import checks.ResultUnwrapper;

public final class SubscriptionsOneOffPaymentSubtitleProvider {
  public static String getSubtitle(SubscriptionsOneOffPaymentFragment fragment) {
    return ResultUnwrapper.unwrap(SubscriptionsOneOffPaymentArgsAccessor.getPaymentId(fragment));
  }

}
