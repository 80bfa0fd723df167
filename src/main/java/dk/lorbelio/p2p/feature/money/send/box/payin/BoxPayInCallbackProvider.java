/*
 * The ReceiptPresenter comes from BoxPayInConfirmModule.createViewModel for the fragment and
 * passes through ResultUnwrapper.requireNonNull before being returned.
 */
package dk.lorbelio.p2p.feature.money.send.box.payin;

import checks.ResultUnwrapper;


import dk.lorbelio.p2p.feature.activity.general.p2b.box.ReceiptPresenter;

public final class BoxPayInCallbackProvider {
    public static ReceiptPresenter provideCallback(BoxPayInConfirmFragment boxPayInConfirmFragment) {
        return ResultUnwrapper.requireNonNull(BoxPayInConfirmModule.createViewModel(boxPayInConfirmFragment));
    }
}
