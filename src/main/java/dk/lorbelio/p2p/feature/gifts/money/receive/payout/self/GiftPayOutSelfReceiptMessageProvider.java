package dk.lorbelio.p2p.feature.gifts.money.receive.payout.self;

import app.di.Provider;
import checks.ResultUnwrapper;

public final class GiftPayOutSelfReceiptMessageProvider {
    public static String provideValue(GiftPayOutSelfReceiptFragment module) {
        // Delegates to the companion of GiftPayOutSelfReceiptModule (the gift id), then unwraps the result.
        return ResultUnwrapper.unwrap(GiftPayOutSelfReceiptModule.Companion.getGiftId(module));
    }
}
