/*
 * Supplies the money gift id of a GiftPayOutToSelfConfirmFragment as a String, read through the
 * Companion of GiftPayOutToSelfConfirmArguments and unwrapped with ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self;

import app.di.Provider;
import checks.ResultUnwrapper;

public final class GiftPayOutToSelfConfirmMessageProvider {
    public static String provideValue(GiftPayOutToSelfConfirmFragment module) {
        return ResultUnwrapper.unwrap(GiftPayOutToSelfConfirmArguments.Companion.moneyGiftId(module));
    }
}
