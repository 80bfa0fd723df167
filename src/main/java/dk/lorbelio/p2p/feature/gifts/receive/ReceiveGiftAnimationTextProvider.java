package dk.lorbelio.p2p.feature.gifts.receive;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class ReceiveGiftAnimationTextProvider implements Provider {
    /**
     * The text comes from ReceiveGiftFragmentArgs for this fragment, passed through checkNotNull.
     */
    public static String getText(ReceiveGiftAnimationFragment fragment) {
        return ResultUnwrapper.checkNotNull(ReceiveGiftFragmentArgs.Companion.getText(fragment));
    }
}
