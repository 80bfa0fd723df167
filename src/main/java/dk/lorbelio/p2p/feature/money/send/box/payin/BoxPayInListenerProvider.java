/*
 * Builds the ReceiptControl with BoxPayInConfirmModule.createPresenter from the fragment and an
 * already provided ReceiptPresenter, returning it through ResultUnwrapper.requireNonNull.
 */
package dk.lorbelio.p2p.feature.money.send.box.payin;

import checks.ResultUnwrapper;


import dk.lorbelio.p2p.feature.activity.general.p2b.box.ReceiptControl;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.ReceiptPresenter;

public final class BoxPayInListenerProvider {
    public static ReceiptControl provideListener(BoxPayInConfirmFragment boxPayInConfirmFragment, ReceiptPresenter receiptPresenter) {
        return ResultUnwrapper.requireNonNull(BoxPayInConfirmModule.createPresenter(boxPayInConfirmFragment, receiptPresenter));
    }
}
