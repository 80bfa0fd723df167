/*
 * Shows a prompt asking the user to update the app and finishes with the user's choice as its
 * result. launchActivity() starts it in a new task from the application context. The prompt's
 * button result returns through onActivityResult: the primary button sets RESULT_OK and opens the
 * app store, and the secondary button sets RESULT_CANCELED and closes.
 */
package dk.lorbelio.p2p.feature.actionrequest

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseActivity
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.helper.AppStoreLinks
import timber.log.Timber

class UnknownActionRequestActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title = getString(R.string.unknown_action_request_update_app_title)
        val message = getString(R.string.unknown_action_request_update_app_message)
        val primaryButtonText = getString(R.string.unknown_action_request_update_app_primary_button)
        val secondaryButtonText = getString(R.string.unknown_action_request_update_app_secondary_button)

        // The button choice arrives in onActivityResult under REQUEST_CODE.
        showPrompt(
            REQUEST_CODE,
            title,
            message,
            primaryButtonText,
            secondaryButtonText,
            R.drawable.ic_update_app
        )
    }

    // Handles the update app prompt buttons
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes or result codes are ignored, and the activity stays open.
        if (requestCode == REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The result is set before finish() so that the caller receives RESULT_OK; the
                    // store intent is started only after that.
                    setResult(Activity.RESULT_OK)
                    finish()
                    ActivityLauncher.startActivitySafely(
                        this, AppStoreLinks.appStoreIntent()
                    )
                }
                Activity.RESULT_CANCELED -> {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
    }

    companion object {
        private const val REQUEST_CODE = 3473

        fun launchActivity() {
            val intent = Intent(
                BaseApplication.getInstance(), UnknownActionRequestActivity::class.java
            )
            // Required because the start comes from the application context rather than from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                ActivityLauncher.startActivitySafely(
                    BaseApplication.getInstance(),
                    intent
                )
            } catch (exception: ActivityNotResolvedException) {
                // If no activity resolves the intent, the failure is only logged and nothing is
                // shown.
                Timber.d(exception)
            }
        }
    }
}
