/*
 * Contract for the send flow of the contact picker. It opens the picker in the send configuration
 * with the existing recipients and maps the reply into one of the three ContactPickerResult kinds.
 */
package dk.lorbelio.p2p.feature.contactpicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import dk.lorbelio.p2p.feature.contactpicker.model.ContactPickerConfiguration
import dk.lorbelio.p2p.ui.request.Recipient

class SendContactPickerContract : ActivityResultContract<List<Recipient>, ContactPickerResult>() {

    override fun createIntent(context: Context, input: List<Recipient>): Intent {
        return ContactPickerActivity.createIntent(context, ContactPickerConfiguration.Send, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ContactPickerResult {
        return when (resultCode) {
            Activity.RESULT_OK -> {
                // As in the request contract, a missing intent, missing extras or missing list
                // yields Success with an empty list.
                val resultModel = intent?.extras?.getParcelableArrayList<Recipient>("RESULT_MODEL_KEY") ?: emptyList()
                ContactPickerResult.Success(resultModel)
            }
            // These two codes pass through as QrScanResult with the intent untouched, leaving the
            // caller to read it. Any other non-OK code, such as RESULT_CANCELED, becomes Canceled.
            1232, 1233 -> {
                ContactPickerResult.QrScanResult(resultCode, intent)
            }
            else -> {
                ContactPickerResult.Canceled
            }
        }
    }
}
