/*
 * Offers a support screen that can wipe the app's local data. The screen's reset button calls
 * viewModel.reset, and any emission from viewModel.state opens a confirmation prompt. When that
 * prompt returns RESULT_OK, onActivityResult clears the application's user data through
 * ActivityManager.
 */
package dk.lorbelio.p2p.feature.support

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.galbeto.design.screen.support.SupportScreen
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.mvvm.BaseActivity
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.ui.setContent

class SupportActivity : BaseActivity() {

    val viewModel by viewModels<SupportViewModel>()
    /**
     * This value is reported to the base class through shouldRunSetup and starts as false.
     */
    private var resetInProgress = false

    companion object {
        /**
         * The prompt's result is recognised in onActivityResult by this request code.
         */
        private const val PROMPT_REQUEST_CODE = 35370
    }

    private fun showResetConfirmation() {
        showPrompt(
            PROMPT_REQUEST_CODE,
            title = getString(R.string.help_support_reset_confirmation_header),
            content = getString(R.string.help_support_reset_confirmation_body),
            primaryButtonText = getString(R.string.help_support_reset_confirmation_button_ok),
            secondaryButtonText = getString(R.string.help_support_reset_confirmation_button_cancel)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            SupportScreen(
                title = getString(R.string.help_support_screen_title),
                header = getString(R.string.help_support_reset_header),
                body = getString(R.string.help_support_reset_body),
                button = getString(R.string.help_support_reset_button),
                onResetClicked = viewModel::reset,
                onBackPressed = ::onBackPressed
            )
        }

        // The emitted value is ignored, so every state emission opens the confirmation prompt.
        viewModel.state.observe(this, Observer {
            showResetConfirmation()
        })
    }

    override fun shouldRunSetup(): Boolean {
        return resetInProgress
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from this prompt triggers the wipe. A cancel result or any other
        // request code does nothing.
        if (PROMPT_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // This removes all of the app's data, and the system then stops the app process, so no
            // code after this call should be relied on.
            am.clearApplicationUserData()
        }
    }
}
