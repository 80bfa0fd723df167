/*
 * Models the sources a user can pay from as a sealed hierarchy of a card or a sending account,
 * made parcelable so instances can travel in Android bundles. Both subtypes override the shared
 * id, payment-enabled flag and mutable favourite flag, but a card defaults to enabled while a
 * sending account defaults to disabled. A card counts as unusable when it is expired, invalid or
 * not enabled for payment.
 */
package dk.lorbelio.p2p.feature.repository.paymentsources

import android.os.Parcelable
import java.util.Calendar
import kotlinx.parcelize.Parcelize

/**
 * Sealed class for supported payment source types.
 */
sealed class PaymentSource(
    open val id: String = "",
    open val isEnabledForPayment: Boolean = true,
    open var isFavourite: Boolean = false
) : Parcelable {

    /**
     * Payment source type: Card
     */
    @Parcelize
    data class Card(
        override val id: String = "",
        override val isEnabledForPayment: Boolean = true,
        override var isFavourite: Boolean = false,
        var cardName: String = "",
        val cardType: String = "",
        val maskedCardNumber: String = "",
        val checksum: String = "",
        val expiryDate: Calendar = Calendar.getInstance(),
        val isExpired: Boolean = false,
        val isInvalid: Boolean = false
    ) : PaymentSource() {

        /**
         * Creating a val which incorporates isExpired and isInvalid and isEnabledForPayment
         */
        val isUnusable: Boolean
            get() = isExpired || isInvalid || !isEnabledForPayment
    }

    /**
     * Payment source type: Sending account
     */
    @Parcelize
    data class SendingAccount(
        override val id: String = "",
        override val isEnabledForPayment: Boolean = false,
        override var isFavourite: Boolean = false,
        val accountNumber: String = "",
        var accountName: String = "",
        val bankName: String = "",
        val bankIdentifier: String = ""
    ) : PaymentSource()

    /**
     * The empty companion gives extension functions a PaymentSource.Companion receiver to attach
     * to.
     */
    companion object
}
