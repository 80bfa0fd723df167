/*
 * Assembles the online receipt delegate over OnlineReceiptModel from the fragment, the receipt
 * view model, an image loader and a status string. All of them are forwarded unchanged to
 * OnlineReceiptModule.createViewModel.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online;

import dk.lorbelio.p2p.feature.activity.general.p2b.online.model.OnlineReceiptModel;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.receiptcontrol.ReceiptViewModel;
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;

public final class OnlineReceiptViewModelProvider {
  public static ReceiptFragmentDelegate<?, ReceiptViewModel, OnlineReceiptModel> provideViewModel(
      OnlineReceiptFragment fragment, ReceiptViewModel receiptControl, UrlImageLoader imageLoader,
      String status) {
    // Only the status string is passed here; unlike the app-switch variant, no pay type or key is
    // passed. A null delegate throws a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(OnlineReceiptModule.createViewModel(fragment, receiptControl, imageLoader, status));
  }
}
