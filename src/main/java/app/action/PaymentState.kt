/*
 * Models payment progress as a sealed set of states that also travel as Events. Most states carry
 * a reference, authorisation code and payment instrument. Every state except the PaymentCancelled
 * and PaymentReset singletons carries a PosTrackingData, which holds the point-of-sale reading and
 * merchant details for the attempt.
 */
package app.action

import app.mvi.Event

sealed class PaymentState : Event {
    enum class PaymentSubType {
        Instant, Reservation
    }

    /**
     * This is a data class with mutable fields, so changing a var after creation also changes its
     * equals and hashCode. Avoid mutating an instance while it is a set member or map key.
     */
    data class PosTrackingData(
        val posId: String,
        val rssi: Int,
        val rssiThreshold: Int,
        val hardwareType: String,
        val paymentMethod: ConnectionMethod,
        var loyaltyApplied: Boolean = false,
        var loyaltySchemeId: String = "",
        var merchantName: String? = "",
        var storeName: String? = "",
        var amount: Double? = null,
        var paymentSubType: PaymentSubType = PaymentSubType.Instant,
        val paymentStartTime: Long
    )

    /**
     * The two lateinit fields throw UninitializedPropertyAccessException if read before they are
     * assigned, while the nullable fields read null. PaymentPending below declares the same
     * fields.
     */
    class PaymentDraft protected constructor() : PaymentState() {
        lateinit var paymentSourceType: PaymentInstrument
            private set
        var reference: String? = null
            private set
        var authorisationCode: String? = null
            private set
        lateinit var trackingData: PosTrackingData
            private set
        var amount: Double? = null
            private set
    }

    class PaymentPending protected constructor() : PaymentState() {
        lateinit var paymentSourceType: PaymentInstrument
            private set
        var reference: String? = null
            private set
        var authorisationCode: String? = null
            private set
        lateinit var trackingData: PosTrackingData
            private set
        var amount: Double? = null
            private set
    }

    class PaymentRequested(val reference: String?, val authorisationCode: String?, val description: String?, val paymentSourceType: PaymentInstrument, val trackingData: PosTrackingData) : PaymentState()
    class PaymentDeclined(
        val reference: String?,
        val authorisationCode: String?,
        val description: String?,
        val paymentSubType: PaymentSubType,
        val paymentSourceType: PaymentInstrument,
        val amount: Double,
        val trackingData: PosTrackingData
    ) : PaymentState()

    /**
     * Here the amount is non-null, unlike in PaymentExited, where it may be null and the
     * exitReason is carried as well.
     */
    class PaymentApproved(
        val reference: String?,
        val authorisationCode: String?,
        val description: String?,
        val paymentSubType: PaymentSubType,
        val paymentSourceType: PaymentInstrument,
        val amount: Double,
        val trackingData: PosTrackingData
    ) : PaymentState()

    object PaymentCancelled : PaymentState()
    class PaymentExited(
        val reference: String?,
        val authorisationCode: String?,
        val description: String?,
        val paymentSubType: PaymentSubType,
        val amount: Double?,
        val paymentSourceType: PaymentInstrument,
        val exitReason: PaymentFailureReason,
        val trackingData: PosTrackingData
    ) : PaymentState()

    /**
     * Carries an approved flag and a timestamp but no paymentSubType.
     */
    class PaymentProcessed(
        val reference: String?,
        val authorisationCode: String?,
        val description: String?,
        val paymentSourceType: PaymentInstrument,
        val amount: Double,
        val approved: Boolean,
        val timestamp: Long,
        val trackingData: PosTrackingData
    ) : PaymentState()

    object PaymentReset : PaymentState()

    class PaymentFinished(val success: Boolean, val trackingData: PosTrackingData) : PaymentState()
}
