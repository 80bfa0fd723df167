package dk.lorbelio.p2p

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.request.repository.RequestReceiptType
import dk.lorbelio.p2p.service.model.Address
import dk.lorbelio.p2p.service.model.ReceiptCard
import dk.lorbelio.p2p.ui.settings.connect.Connection
import java.io.Serializable

/**
 * The navigation actions that several screens share. Each argument key matches the one the
 * destination's Args class reads.
 */
class NavigationActions private constructor() {

    private class Directions(private val actionId: Int, private val arguments: Bundle = Bundle()) : NavDirections {
        override fun getActionId(): Int = actionId

        override fun getArguments(): Bundle = arguments

        override fun toString(): String = "NavigationActions.Directions(actionId=$actionId, arguments=$arguments)"
    }

    fun actionContinueRequest(): NavDirections = ActionOnlyNavDirections(R.id.action_continueRequest)

    fun toAgreementDetails(agreementId: String): NavDirections = agreementDetailsAction(agreementId)

    fun toBack(): NavDirections = ActionOnlyNavDirections(R.id.action_back)

    fun toReceiptCard(card: ReceiptCard): NavDirections =
        Directions(R.id.action_global_receiptCard, Bundle().apply { putValue("card", card) })

    fun toAgreement(isExisting: Boolean, email: String, phoneNumber: String): NavDirections =
        Directions(R.id.action_global_registerReceiptsAgreement, Bundle().apply {
            putBoolean("greenProfileEnabled", isExisting)
            putString("email", email)
            putString("phoneNumber", phoneNumber)
        })

    fun toReceiptsStart(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerReceiptsStart)

    fun toReceiptsOverview(): NavDirections = ActionOnlyNavDirections(R.id.action_global_receiptsOverview)

    fun toOtp(isExisting: Boolean, otpId: String, phone: String): NavDirections =
        Directions(R.id.action_global_registerReceiptsOtp, Bundle().apply {
            putBoolean("greenProfileEnabled", isExisting)
            putString("otpId", otpId)
            putString("phone", phone)
        })

    fun toReceiptsSuccess(isExisting: Boolean): NavDirections =
        Directions(R.id.action_global_registerReceiptsSuccess, Bundle().apply { putBoolean("isExisting", isExisting) })

    fun settingsAction(): NavDirections = ActionOnlyNavDirections(R.id.action_global_settings)

    fun actionSettings(): NavDirections = settingsAction()

    fun toMainSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_global_mainSettings)

    fun actionInvoiceSignUp(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsInvoiceFragment_to_registerInvoiceFragment)

    fun actionSettingsAddressCreate(isHomeAddress: Boolean, isDeliveryAddress: Boolean): NavDirections =
        actionSettingsAddress(isHomeAddress, isDeliveryAddress, true, null)

    fun actionSettingsAddress(
        isHomeAddress: Boolean,
        isDeliveryAddress: Boolean,
        isPrivateAddress: Boolean,
        addressToEdit: Address?
    ): NavDirections = Directions(R.id.action_global_settingsAddressEdit, Bundle().apply {
        putBoolean("isHomeAddress", isHomeAddress)
        putBoolean("isDeliveryAddress", isDeliveryAddress)
        putBoolean("isPrivateAddress", isPrivateAddress)
        putValue("addressToEdit", addressToEdit)
    })

    fun actionSettingsConnectDetail(connection: Connection): NavDirections =
        Directions(R.id.action_global_settingsConnectDetail, Bundle().apply { putParcelable("connection", connection) })

    companion object {
        @JvmField
        val factory = NavigationActions()

        /**
         * With shouldReplaceTopFragment the receipt takes the place of the screen on top, so back
         * does not return to it.
         */
        fun toRequestReceiptAction(
            requestId: String,
            receiptType: RequestReceiptType,
            shouldReplaceTopFragment: Boolean = false,
        ): NavDirections = Directions(
            if (shouldReplaceTopFragment) R.id.action_global_requestReceiptReplacingTop else R.id.action_global_requestReceipt,
            Bundle().apply {
                putString("requestId", requestId)
                putValue("receiptType", receiptType)
                putBoolean("isFromPush", false)
            }
        )

        fun toRequestPayerConfirmAction(requestId: String): NavDirections =
            Directions(R.id.action_global_requestPayerConfirm, Bundle().apply { putString("requestId", requestId) })

        fun agreementDetailsAction(agreementId: String): NavDirections =
            Directions(R.id.action_global_agreementDetails, Bundle().apply { putString("agreementId", agreementId) })

        fun toAgreementDetails(agreementId: String): NavDirections = agreementDetailsAction(agreementId)

        fun backToStart(): NavDirections = ActionOnlyNavDirections(R.id.action_global_backToStart)

        fun backToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_global_backToHome)

        fun actionToMerchant(merchantId: String): NavDirections =
            Directions(R.id.action_global_merchant, Bundle().apply { putString("merchantId", merchantId) })

        fun actionToCardDetails(
            paymentCard: PaymentSource,
            isPrimary: Boolean,
            isPossibleToDelete: Boolean,
            shouldSetNewCardAsFavorite: Boolean,
        ): NavDirections = Directions(R.id.action_global_cardDetails, Bundle().apply {
            putValue("paymentCard", paymentCard)
            putBoolean("isPrimary", isPrimary)
            putBoolean("isPossibleToDelete", isPossibleToDelete)
            putBoolean("shouldSetNewCardAsFavorite", shouldSetNewCardAsFavorite)
        })

        /**
         * A Parcelable goes in as one, anything else (enums included) as Serializable.
         */
        private fun Bundle.putValue(key: String, value: Any?) {
            if (value is Parcelable) {
                putParcelable(key, value)
            } else {
                putSerializable(key, value as Serializable?)
            }
        }
    }
}
