/*
 * Base activity for full-screen prompts. onCreate injects dependencies, lets the prompt show over
 * the lock screen and parses PromptActivityArgs from the intent extras. Subclasses must call
 * setupButtons only after inflating activity_prompt. Each way out sets its own result: the primary
 * button returns RESULT_OK with the launching intent's prompt-extras bundle, the secondary and
 * close buttons return RESULT_CANCELED, and back returns NOTIFY_PAYLOAD_PERFORMED_ACTION when the
 * prompt is cancelable. Every exit goes through finish, which applies a fade-out animation.
 */
package dk.lorbelio.p2p.feature.component.prompt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import app.action.AppAction
import app.action.ThemeMode
import app.mvi.TrackingManager
import com.galbeto.design.compose.button.PrimaryButton
import com.galbeto.design.compose.button.SecondaryButton
import com.galbeto.design.compose.utils.setThemedContent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseActivity
import injection.InjectorComponent
import javax.inject.Inject
import kotlin.math.floor
import kotlinx.android.synthetic.main.activity_prompt.*
import di.ComponentProvider

/**
 * A themeable activity which displays a prompt according to [args]
 */
abstract class BasePromptActivity : BaseActivity() {

    @Inject
    lateinit var tracker: TrackingManager

    /**
     * Whether to use dark variants of the buttons
     */
    abstract val useDarkButtons: Boolean

    /**
     * Arguments entering the activity
     */
    protected lateinit var args: PromptActivityArgs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens before anything reads tracker, so trackMessage does not touch an
        // uninitialised lateinit field.
        ComponentProvider.get(applicationContext, InjectorComponent::class.java).inject(this)
        window?.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        // Throws if the activity was started without extras, and fromBundle throws
        // IllegalArgumentException when a required argument is missing.
        args = PromptActivityArgs.fromBundle(intent.extras!!)
        // A blank primary label is rejected outright, since setupButtons always renders the
        // primary button.
        require(args.primaryButtonText.isNotBlank())
    }

    /**
     * Sets up the primary, secondary and close buttons of the prompt
     */
    protected fun setupButtons() {
        // Posted so the width is read after layout; before the first layout pass wButtons.width
        // would still be 0.
        wButtons.post {
            setButtonMinimumWidths(bPrimary, bSecondary, wButtons)
        }
        findViewById<ComposeView>(R.id.bPrimary).setThemedContent(useDarkButtons) {
            PrimaryButton(
                onClick = {
                    setResult(Activity.RESULT_OK, resultIntent())
                    finish()
                },
                modifier = Modifier.testTag(TAG_PRIMARY_PROMPT_BUTTON),
                text = args.primaryButtonText,
            )
        }
        // With a blank secondary label, no content is set and the view's visibility is left as the
        // layout declares it.
        if (args.secondaryButtonText.isNotBlank()) {
            bSecondary.visibility = View.VISIBLE
            findViewById<ComposeView>(R.id.bSecondary).setThemedContent(useDarkButtons) {
                SecondaryButton(
                    onClick = {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    },
                    modifier = Modifier.testTag(TAG_SECONDARY_PROMPT_BUTTON),
                    text = args.secondaryButtonText,
                )
            }
        }
        bClose.also {
            it.visibility = if (args.hasCloseButton) View.VISIBLE else View.GONE
            it.setOnClickListener {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * Result intent passing the prompt extras back to the caller
     */
    private fun resultIntent(): Intent =
        Intent().putExtra(
            EXTRA_PROMPT_EXTRAS_KEY,
            intent.getBundleExtra(EXTRA_PROMPT_EXTRAS_KEY)
        )

    /**
     * Sets the minimum width of the buttons
     */
    private fun setButtonMinimumWidths(bPrimary: ComposeView, bSecondary: ComposeView, bLayout: ViewGroup) {
        // These casts throw ClassCastException if the buttons' layout params do not carry margins.
        val primaryLP = bPrimary.layoutParams as ViewGroup.MarginLayoutParams
        val primaryMargin = primaryLP.marginStart + primaryLP.marginEnd
        val secondaryLP = bSecondary.layoutParams as ViewGroup.MarginLayoutParams
        val secondaryMargin = secondaryLP.marginStart + secondaryLP.marginEnd
        // Half of the container width left after both buttons' horizontal margins, then floored.
        // For example, a width of 1001 with 16+16 margins on each button gives (1001-64)/2 =
        // 468.5, so both minimum widths become 468.
        val minimumSize =
            (bLayout.width - primaryMargin - secondaryMargin).toFloat() / 2F
        bPrimary.minimumWidth = floor(minimumSize).toInt()
        bSecondary.minimumWidth = floor(minimumSize).toInt()
    }

    /**
     * Tracks a message
     * @param darkMode Whether the dark theme is used
     * @param title The title text
     * @param message The message text
     */
    protected fun trackMessage(darkMode: Boolean, title: String, message: String) {
        tracker.track(
            AppAction.ReceiveFullScreenOverlay(
                overlayTitle = title,
                overlayMessage = message,
                overlayType = if (darkMode) {
                    ThemeMode.Dark
                } else {
                    ThemeMode.Light
                }
            )
        )
    }
    
    override fun finish() {
        super.finish()
        // Runs after super.finish, so the closing transition has no enter animation and fades this
        // activity out.
        overridePendingTransition(0, R.anim.fade_out)
    }

    override fun onBackPressed() {
        // Non-cancelable prompts ignore back presses, so only the buttons can close them.
        if (!args.isCancelable) {
            return
        }
        // Uses its own result code rather than RESULT_CANCELED, so callers can tell a back press
        // from the secondary or close buttons.
        setResult(NOTIFY_PAYLOAD_PERFORMED_ACTION)
        finish()
    }

    companion object {
        const val EXTRA_PROMPT_EXTRAS_KEY = "EXTRA_PROMPT_EXTRAS_KEY"
        const val TAG_PRIMARY_PROMPT_BUTTON = "TAG_PRIMARY_PROMPT_BUTTON"
        const val TAG_SECONDARY_PROMPT_BUTTON = "TAG_SECONDARY_PROMPT_BUTTON"
        const val NOTIFY_PAYLOAD_PERFORMED_ACTION = 35703
    }
}
