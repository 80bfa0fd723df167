/*
 * Describes where a payment came from: offline, an online payment id, or a pay key and type.
 */
package dk.lorbelio.p2p.feature.component.paymentsourcepicker

sealed class PaymentOrigin {
    object Offline : PaymentOrigin()
    data class MainframeOnline(val payKey: String, val payType: String) : PaymentOrigin()
    data class Online(val paymentId: String) : PaymentOrigin()
}
