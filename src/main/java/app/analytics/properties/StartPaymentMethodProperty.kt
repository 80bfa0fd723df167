/*
 * Maps the ConnectionMethod once, at construction, to "Bluetooth", "QR" or "NFC", and then hands
 * that text to OptionalStringProperty.
 */
package app.analytics.properties

import app.action.ConnectionMethod

public class StartPaymentMethodProperty(
    paymentMethod: ConnectionMethod
) : OptionalStringProperty(name = "Start Payment Method", text =
    when (paymentMethod) {
        ConnectionMethod.Bluetooth -> "Bluetooth"
        ConnectionMethod.Qr -> "QR"
        ConnectionMethod.Nfc -> "NFC"
    }

)
