/*
 * Reads single arguments from a ReceiveGiftAnimationFragment by parsing its whole bundle on each
 * call. requireArguments throws if no arguments exist.
 */
package dk.lorbelio.p2p.feature.gifts.receive

abstract class ReceiveGiftFragmentArgs {
    companion object Companion {
        fun getGiftId(fragment: ReceiveGiftAnimationFragment): String =
            ReceiveGiftAnimationArgs.fromBundle(fragment.requireArguments()).giftId

        fun isClaimAvailable(fragment: ReceiveGiftAnimationFragment): Boolean =
            ReceiveGiftAnimationArgs.fromBundle(fragment.requireArguments()).claimAvailable
    }
}
