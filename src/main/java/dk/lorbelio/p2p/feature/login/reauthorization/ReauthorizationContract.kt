/*
 * Launches ReauthorizationActivity with an optional Bundle and turns its outcome into a
 * ReauthorizationResult. The Bundle travels as PARAM_DATA_KEY and returns in Success only on
 * RESULT_OK. Any other code gives Cancelled.
 */
package dk.lorbelio.p2p.feature.login.reauthorization

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract

class ReauthorizationContract : ActivityResultContract<Bundle?, ReauthorizationResult>() {

    override fun createIntent(context: Context, input: Bundle?): Intent {
        return Intent(context, ReauthorizationActivity::class.java).apply {
            // Brings an existing instance of the screen forward instead of stacking a new one.
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            putExtra("PARAM_DATA_KEY", input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ReauthorizationResult {
        val query = if (resultCode == Activity.RESULT_OK) {
            ReauthorizationResult.Success(intent?.extras?.get("PARAM_DATA_KEY") as Bundle?)
        } else ReauthorizationResult.Cancelled
        return query
    }
}
