/*
 * Creates the PayOutMobilePayUserReceiptView for a MobilePay-user pay-out confirm fragment.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser;

import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.PayOutMobilePayUserReceiptView;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.PayOutMobilePayUserReceiptViewModel;
import checks.ResultUnwrapper;

public final class MobilePayUserViewModelProvider {

    public static PayOutMobilePayUserReceiptView provideMobilePayUserViewModel(final BoxPayOutMobilePayUserConfirmFragment fragment,
                                                                               final PayOutMobilePayUserReceiptViewModel viewmodel) {
        // Providers.createViewModel receives both the fragment and the view model. The returned
        // receipt view passes through ResultUnwrapper.checkNotNull and has the type that
        // MobilePayUserConfirmInjector stores in receiptControl.
        return ResultUnwrapper.checkNotNull(Providers.createViewModel(fragment, viewmodel));
    }
}
