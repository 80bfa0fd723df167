/*
 * Shows a prompt asking the user to update the app for online use, then passes the choice back to
 * whoever started it. onCreate opens the prompt under STORE_REQUEST_CODE, and onActivityResult
 * receives its answer. An OK or cancelled answer becomes this activity's own result before it
 * finishes, and OK also opens the app store. The Launcher companion starts the activity from any
 * context.
 */
package dk.lorbelio.p2p.feature.online

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseActivity
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.helper.AppStoreLinks
import timber.log.Timber

class OnlineAppUpdateActivity : BaseActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any other result code under this request leaves the activity open.
            STORE_REQUEST_CODE -> when (resultCode) {
                Activity.RESULT_OK -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                    // finish only schedules closing, so this activity can still serve as the
                    // context that launches the store.
                    ActivityLauncher.startActivitySafely(this, AppStoreLinks.appStoreIntent())
                }
                Activity.RESULT_CANCELED -> {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showPrompt(
            requestCode = STORE_REQUEST_CODE,
            title = getString(R.string.app_update_for_online_title),
            content = getString(R.string.app_update_for_online_message),
            primaryButtonText = getString(R.string.app_update_for_online_button_update),
            secondaryButtonText = getString(R.string.app_update_for_online_button_close),
            icon = R.drawable.ic_update_app
        )
    }

    companion object Launcher {
        /**
         * showPrompt and onActivityResult share this code so the prompt's answer can be
         * recognised.
         */
        private const val STORE_REQUEST_CODE = 3475

        fun start(context: Context?) {
            // A null context makes start do nothing.
            if (context == null) return
            val intent = Intent(context, OnlineAppUpdateActivity::class.java)
            // NEW_TASK lets the activity start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (context != null) {
                try {
                    ActivityLauncher.startActivitySafely(context, intent)
                } catch (e: ActivityNotResolvedException) {
                    // When no activity resolves the intent, the failure is only logged at debug
                    // level and the caller is not told.
                    Timber.d(e)
                }
            }
        }
    }
}
