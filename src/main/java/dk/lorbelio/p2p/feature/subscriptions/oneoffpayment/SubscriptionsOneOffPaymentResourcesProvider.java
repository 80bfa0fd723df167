/*
 * Gets the SubscriptionsReceiptViewModel for the given Android Resources from
 * SubscriptionsOneOffPaymentArgsAccessor.createViewModel, unwrapping the returned result with
 * ResultUnwrapper before handing it back.
 */
package dk.lorbelio.p2p.feature.subscriptions.oneoffpayment;

import android.content.res.Resources;

import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.SubscriptionsReceiptViewModel;

import checks.ResultUnwrapper;

public final class SubscriptionsOneOffPaymentResourcesProvider {
  public static SubscriptionsReceiptViewModel getResourceConfig(Resources resources) {
    return ResultUnwrapper.unwrap(SubscriptionsOneOffPaymentArgsAccessor.createViewModel(resources));
  }

}
