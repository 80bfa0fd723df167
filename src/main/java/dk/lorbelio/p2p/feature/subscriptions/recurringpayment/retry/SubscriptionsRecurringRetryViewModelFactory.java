/*
 * Builds a SuccessReceiptView for the retry fragment by passing the fragment, the receipt view
 * model and the image loader to RetryPaymentFragmentHelper.createPresenter and unwrapping the
 * result with ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.subscriptions.recurringpayment.retry;

import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.SubscriptionsReceiptViewModel;
import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.SuccessReceiptView;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;

import checks.ResultUnwrapper;

public final class SubscriptionsRecurringRetryViewModelFactory {
  public static SuccessReceiptView createViewModel(SubscriptionsRecurringRetryPaymentFragment fragment,
      SubscriptionsReceiptViewModel receiptViewModel, UrlImageLoader imageLoader) {
    // The second argument has the same type that
    // SubscriptionsRecurringRetryResourcesProvider.getResourceConfig returns.
    return ResultUnwrapper.unwrap(RetryPaymentFragmentHelper.createPresenter(fragment, receiptViewModel, imageLoader));
  }

}
