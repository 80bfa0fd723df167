/*
 * Outcomes the picker contracts return: the chosen recipients, a forwarded QR scan reply with its
 * raw result code and intent, or cancellation.
 */
package dk.lorbelio.p2p.feature.contactpicker

import android.content.Intent
import dk.lorbelio.p2p.ui.request.Recipient

sealed class ContactPickerResult {
    data class Success(val recipients: List<Recipient>) : ContactPickerResult()

    data class QrScanResult(
        val resultCode: Int,      // 1232 or 1233
        val data: Intent?
    ) : ContactPickerResult()

    object Canceled : ContactPickerResult()
}
