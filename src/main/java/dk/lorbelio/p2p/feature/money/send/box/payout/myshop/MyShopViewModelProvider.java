/*
 * Creates the PayOutMyShopReceiptScreen for a MyShop pay-out confirm fragment.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.myshop;

import dk.lorbelio.p2p.feature.activity.general.payment.box.payout.myshop.PayOutMyShopReceiptScreen;
import dk.lorbelio.p2p.feature.activity.general.payment.box.payout.myshop.PayOutMyShopReceiptViewModel;
import checks.ResultUnwrapper;

public final class MyShopViewModelProvider {

    public static PayOutMyShopReceiptScreen provideMyShopViewModel(final BoxPayOutMyShopConfirmFragment fragment,
                                                                   final PayOutMyShopReceiptViewModel viewmodel) {
        // The screen comes from BoxPayOutMyShopConfirmFragmentModule.createPresenter, called with
        // the fragment and view model, and then passes through ResultUnwrapper.checkNotNull.
        // MyShopConfirmInjector stores this type in receiptControl.
        return ResultUnwrapper.checkNotNull(BoxPayOutMyShopConfirmFragmentModule.createPresenter(fragment, viewmodel));
    }
}
