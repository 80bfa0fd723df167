/*
 * Activity result contract that opens the contact picker in its request configuration with the
 * recipients already chosen, then turns the activity's reply into a ContactPickerResult.
 */
package dk.lorbelio.p2p.feature.contactpicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import dk.lorbelio.p2p.feature.contactpicker.model.ContactPickerConfiguration
import dk.lorbelio.p2p.ui.request.Recipient

class ContactPickerContract : ActivityResultContract<List<Recipient>, ContactPickerResult>() {

    override fun createIntent(context: Context, input: List<Recipient>): Intent {
        return ContactPickerActivity.createIntent(context, ContactPickerConfiguration.Request, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ContactPickerResult {
        return if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK reaches this line; a missing intent, missing extras or missing list
            // under RESULT_MODEL_KEY still gives Success, with an empty list.
            val resultModel = intent?.extras?.getParcelableArrayList<Recipient>("RESULT_MODEL_KEY") ?: emptyList()
            ContactPickerResult.Success(resultModel)
        } else {
            // Every other code, including RESULT_CANCELED, maps to Canceled.
            ContactPickerResult.Canceled
        }
    }
}
