/*
 * Builds the navigation actions that lead away from the Box screen. Each factory method in the
 * companion wraps its arguments in a private NavDirections class, and a NavController reads that
 * object's action id and argument Bundle to make the move. Each action stores its argument under a
 * fixed key, choosing Parcelable or Serializable storage by checking the argument's declared class
 * at run time. Code outside this file sees only the NavDirections interface, because the action
 * classes are private.
 */
package dk.lorbelio.p2p.feature.box

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.box.model.PayOutBankAccountConfirmData
import dk.lorbelio.p2p.feature.box.model.PayOutMobilePayUserConfirmData
import dk.lorbelio.p2p.feature.box.model.PayOutMyShopConfirmData
import dk.lorbelio.p2p.ui.request.Recipient
import java.io.Serializable

class BoxFragmentDirections {

    companion object {

        /**
         * navigateBackToBox defaults to true, but recipient comes after it and has no default, so
         * Kotlin callers skip the flag by naming recipient: actionToBoxSend(recipient = r) gives
         * navigateBackToBox = true. Java callers see no overloads, so they must pass both
         * arguments.
         */
        @JvmStatic
        fun actionToBoxSend(navigateBackToBox: Boolean = true, recipient: Recipient?): NavDirections =
            ActionBoxFragmentToBoxSendFragment(navigateBackToBox, recipient)

        @JvmStatic
        fun actionToPayOutBankAccountConfirm(confirmData: PayOutBankAccountConfirmData): NavDirections =
            ActionBoxFragmentToBoxPayOutBankAccountConfirmFragment(confirmData)

        @JvmStatic
        fun actionToPayOutMobilePayUserConfirm(confirmData: PayOutMobilePayUserConfirmData): NavDirections =
            ActionBoxFragmentToBoxPayOutMobilePayUserConfirmFragment(confirmData)

        @JvmStatic
        fun actionToPayOutMyShopConfirm(confirmData: PayOutMyShopConfirmData): NavDirections =
            ActionBoxFragmentToBoxPayOutMyShopConfirmFragment(confirmData)
    }
}

/**
 * As a data class, two send actions with the same flag and recipient compare equal.
 */
private data class ActionBoxFragmentToBoxSendFragment(
    val navigateBackToBox: Boolean,
    val recipient: Recipient?,
) : NavDirections {

    /**
     * NavController resolves this id against the current destination's actions in the navigation
     * graph.
     */
    override fun getActionId(): Int = R.id.action_boxFragment_to_boxSendFragment

    /**
     * Each call builds a new Bundle from the fields, so the action itself holds no Bundle state.
     */
    override fun getArguments(): Bundle {
            val result = Bundle()
            // The receiving screen must read these same key strings, "navigateBackToBox" and
            // "recipient".
            result.putBoolean("navigateBackToBox", this.navigateBackToBox)
            // The branch depends on the declared class Recipient, not on the runtime object. A
            // null recipient therefore still takes this branch and stores null under the key. If
            // Recipient is both Parcelable and Serializable, Parcelable wins because it is checked
            // first.
            if (Parcelable::class.java.isAssignableFrom(Recipient::class.java)) {
                result.putParcelable("recipient", this.recipient as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Recipient::class.java)) {
                result.putSerializable("recipient", this.recipient as Serializable?)
            } else {
                // This is only thrown when getArguments runs at navigation time, not when the
                // action is created.
                throw UnsupportedOperationException(Recipient::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}

private data class ActionBoxFragmentToBoxPayOutBankAccountConfirmFragment(
    val confirmData: PayOutBankAccountConfirmData,
) : NavDirections {

    override fun getActionId(): Int = R.id.action_boxFragment_to_boxPayOutBankAccountConfirmFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // This uses the same packing rule as the send action, with the single key
            // "confirmData".
            if (Parcelable::class.java.isAssignableFrom(PayOutBankAccountConfirmData::class.java)) {
                result.putParcelable("confirmData", this.confirmData as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PayOutBankAccountConfirmData::class.java)) {
                result.putSerializable("confirmData", this.confirmData as Serializable?)
            } else {
                throw UnsupportedOperationException(PayOutBankAccountConfirmData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}

private data class ActionBoxFragmentToBoxPayOutMobilePayUserConfirmFragment(
    val confirmData: PayOutMobilePayUserConfirmData,
) : NavDirections {

    override fun getActionId(): Int = R.id.action_boxFragment_to_boxPayOutMobilePayUserConfirmFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The key matches the other confirm actions, so each confirm screen reads
            // "confirmData".
            if (Parcelable::class.java.isAssignableFrom(PayOutMobilePayUserConfirmData::class.java)) {
                result.putParcelable("confirmData", this.confirmData as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PayOutMobilePayUserConfirmData::class.java)) {
                result.putSerializable("confirmData", this.confirmData as Serializable?)
            } else {
                throw UnsupportedOperationException(PayOutMobilePayUserConfirmData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}

private data class ActionBoxFragmentToBoxPayOutMyShopConfirmFragment(
    val confirmData: PayOutMyShopConfirmData,
) : NavDirections {

    override fun getActionId(): Int = R.id.action_boxFragment_to_boxPayOutMyShopConfirmFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The Parcelable check comes before Serializable here as well, so a type implementing
            // both is stored as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(PayOutMyShopConfirmData::class.java)) {
                result.putParcelable("confirmData", this.confirmData as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PayOutMyShopConfirmData::class.java)) {
                result.putSerializable("confirmData", this.confirmData as Serializable?)
            } else {
                throw UnsupportedOperationException(PayOutMyShopConfirmData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
