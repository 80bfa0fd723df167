/*
 * Assembles the app-switch receipt delegate for PaymentWithDetails from the fragment, a receipt
 * view model, an image loader and two strings, and passes them all unchanged to
 * AppSwitchReceipt.createReceiptView.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.appswitch;

import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol.ReceiptViewModel;
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;
import dk.lorbelio.p2p.service.model.PaymentWithDetails;

public final class AppSwitchReceiptViewModelProvider {
  public static ReceiptFragmentDelegate<?, ReceiptViewModel, PaymentWithDetails> provideViewModel(
      AppSwitchReceiptFragment argsFragment, ReceiptViewModel receiptControl,
      UrlImageLoader imageLoader, String payType, String payKey) {
    // Arguments go in their declared order, with payType before payKey. Both are Strings, so
    // swapping them would still compile. A null delegate throws a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppSwitchReceipt.createReceiptView(argsFragment, receiptControl, imageLoader, payType, payKey));
  }
}
