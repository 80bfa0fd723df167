package dk.lorbelio.p2p.feature.gifts.receive;

import checks.ResultUnwrapper;

public final class ReceiveGiftAnimationTextProvider {
    /**
     * The gift id comes from ReceiveGiftFragmentArgs for this fragment, passed through checkNotNull.
     */
    public static String getText(ReceiveGiftAnimationFragment fragment) {
        return ResultUnwrapper.checkNotNull(ReceiveGiftFragmentArgs.Companion.getGiftId(fragment));
    }
}
