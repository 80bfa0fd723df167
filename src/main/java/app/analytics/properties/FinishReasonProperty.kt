package app.analytics.properties

import app.action.ScannerEvent
import app.core.base.Property

/**
 * How a payment card scan ended.
 */
class FinishReasonProperty(private val finishReason: ScannerEvent) : Property<String>("Finish Reason") {
    override val value: String
        get() = when (finishReason) {
            ScannerEvent.ScanSuccessful -> "Scan Successful"
            ScannerEvent.CloseScanner -> "Close Scanner"
            ScannerEvent.ReceivedError -> "Received Error"
        }
}
