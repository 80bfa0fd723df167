package app.analytics.properties

import app.action.PaymentInstrument
import app.core.base.Property

/**
 * The kind of payment source an agreement was moved to, with the labels of
 * PaymentSourceTypeAttribute.
 */
class ChangeSourceToProperty(private val changeSourceTo: PaymentInstrument) : Property<String>("Change Source To") {
    override val value: String
        get() = when (changeSourceTo) {
            PaymentInstrument.SendingAccount -> "Sending Account"
            PaymentInstrument.Card -> "Payment Card"
            PaymentInstrument.Unknown -> "Unknown"
        }
}
