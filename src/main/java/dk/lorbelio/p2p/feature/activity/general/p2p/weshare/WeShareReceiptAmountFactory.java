package dk.lorbelio.p2p.feature.activity.general.p2p.weshare;

import checks.ResultUnwrapper;

public final class WeShareReceiptAmountFactory {
    public static String provideAmount(WeShareReceiptFragment feeFragment) {
        // The amount string comes from WeShareReceiptModule.getSubType on the fragment.
        return ResultUnwrapper.unwrap(WeShareReceiptModule.getSubType(feeFragment));
    }
}
