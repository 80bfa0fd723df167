package dk.lorbelio.p2p.feature.money.send.box.payin;

import checks.ResultUnwrapper;

import app.di.Provider;

public final class BoxPayInTextProvider implements Provider {
    /**
     * It provides the fragment's comment as the text, passed through requireNonNull.
     */
    public static String provideText(BoxPayInConfirmFragment boxPayInConfirmFragment) {
        return ResultUnwrapper.requireNonNull(BoxPayInConfirmFragmentKt.getComment(boxPayInConfirmFragment));
    }
}
