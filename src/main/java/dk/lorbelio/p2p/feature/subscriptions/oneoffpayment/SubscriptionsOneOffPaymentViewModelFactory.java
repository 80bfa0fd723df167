/*
 * Builds a ReservationReceiptView by passing the fragment, the receipt view model and the image
 * loader to SubscriptionsOneOffPaymentArgsAccessor.createAdapter and unwrapping the result with
 * ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.subscriptions.oneoffpayment;

import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.ReservationReceiptView;
import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.SubscriptionsReceiptViewModel;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;

import checks.ResultUnwrapper;

public final class SubscriptionsOneOffPaymentViewModelFactory {
  public static ReservationReceiptView createViewModel(SubscriptionsOneOffPaymentFragment fragment,
      SubscriptionsReceiptViewModel receiptViewModel, UrlImageLoader imageLoader) {
    // ReservationReceiptView is also the type that
    // SubscriptionsOneOffPaymentFragmentInjector.setReceiptControl stores into the fragment's
    // receiptControl field.
    return ResultUnwrapper.unwrap(SubscriptionsOneOffPaymentArgsAccessor.createAdapter(fragment, receiptViewModel, imageLoader));
  }

}
