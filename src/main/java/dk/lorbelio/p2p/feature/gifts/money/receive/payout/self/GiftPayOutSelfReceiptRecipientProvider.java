/*
 * Builds the GiftPayOutSelfReceiptView for a GiftPayOutSelfReceiptFragment through the Companion
 * of GiftPayOutSelfReceiptModule and returns it unwrapped by ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.payout.self;

import app.di.Provider;
import checks.ResultUnwrapper;

public final class GiftPayOutSelfReceiptRecipientProvider {
    public static GiftPayOutSelfReceiptView provideValue(GiftPayOutSelfReceiptFragment module) {
        return ResultUnwrapper.unwrap(GiftPayOutSelfReceiptModule.Companion.createReceiptControl(module));
    }
}
