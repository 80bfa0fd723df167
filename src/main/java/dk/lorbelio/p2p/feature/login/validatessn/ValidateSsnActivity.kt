/*
 * Hosts the identity-number entry screen and shows what its view model reports. On creation it
 * sets up the toolbar from the launch intent extras. It then sets up input for the region's
 * identity number type: CPR gets a custom on-screen keyboard, a text watcher that limits the
 * format and a length filter, while SSN gets the system keyboard with an editor action. Both paths
 * submit through the view model; a navigation event returns RESULT_OK and closes the screen with
 * no animation, and each validation result becomes an error notification. The extra keys written
 * by createIntent are read back by setUpToolbar and ToolbarVisibilityChecker, so the strings must
 * stay identical.
 */
package dk.lorbelio.p2p.feature.login.validatessn

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import checks.Exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ValidateSsnBinding
import dk.lorbelio.p2p.domain.user.IdentityNumberType
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.login.validatessn.ValidateSsnViewModel.ValidationState
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.ui.cpr.danish.CprFieldHelper
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import dk.lorbelio.p2p.widget.textview.RegexTextWatcher

class ValidateSsnActivity : InjectableBindingActivity<ValidateSsnBinding, ValidateSsnViewModel>() {
    companion object {
        private val TAG = ValidateSsnActivity::class.java.name

        /**
         * JvmOverloads lets Java callers leave out the trailing defaults; both extras are always
         * written, and the title may be null.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, isToolbarVisible: Boolean = false, toolbarTitle: String? = null): Intent =
            Intent(context, ValidateSsnActivity::class.java).apply {
                putExtra("ARG_IS_TOOLBAR_VISIBLE", isToolbarVisible)
                putExtra("ARG_TOOLBAR_TITLE", toolbarTitle)
            }
    }

    override val layoutId: Int = R.layout.activity_validate_ssn

    override fun shouldRunSetup() = false

    /**
     * Must be assigned before showError first runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userNotifier: NotifyFactory

    override fun initViewModel(viewModel: ValidateSsnViewModel) {
        super.initViewModel(viewModel)
        // Any navigation emission, whatever its value, ends the screen with RESULT_OK; passing 0,
        // 0 after finish turns off the exit animation.
        viewModel.navigation.observe(this, Observer {
            setResult(Activity.RESULT_OK)
            finish()
            overridePendingTransition(0, 0)
        })

        // validationState only carries ValidationResult subtypes, and each one is passed on to
        // handleState.
        viewModel.validationState.observe(this, Observer {
            handleState(it)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolbar()

        // CPR and SSN get different keyboards and different submit triggers, so only one setup
        // path runs for a given region.
        when (viewModel.identityNumberType) {
            is IdentityNumberType.CPR -> setupCprInput()
            is IdentityNumberType.SSN -> setupSsnInput()
        }
    }

    /**
     * Runs after every resume, not only the first, so the field regains focus with the caret at
     * the end of any prefilled or restored text.
     */
    override fun onPostResume() {
        super.onPostResume()
        findViewById<EditText>(ViewIds.ssnInput).let {
            // Request focus with a slight delay to give focus to the edit text.
            it.postDelayed({
                it.requestFocus()
                it.setSelection(it.text.length)
            }, 100)
        }
    }

    private fun handleState(state: ValidationState.ValidationResult) {
        // Passing the when as an argument makes it an expression, so the compiler requires a
        // branch for every ValidationResult subtype; adding a subtype will not compile until it is
        // handled here.
        Exhaustive.check(
            when (state) {
                is ValidationState.ValidationResult.ValidationServiceFailed -> {
                    // Service failures show the throwable and put focus back in the field so the
                    // user can try again.
                    showError(null, state.throwable)
                    findViewById<EditText>(ViewIds.ssnInput).requestFocus()
                }
                ValidationState.ValidationResult.InvalidFormat -> showError(
                    getString(R.string.register_cpr_cpr_invalid),
                    null
                )
                // Neither a message nor a throwable is passed here, so the text shown is left to
                // the notifier.
                ValidationState.ValidationResult.LoadFailed,
                ValidationState.ValidationResult.NotValid -> showError(null, null)
            }
        )
    }

    private fun setUpToolbar() {
        findViewById<Toolbar>(ViewIds.toolbar).apply {
            if (ToolbarVisibilityChecker.isToolbarVisible(this@ValidateSsnActivity)) {
                visibility = View.VISIBLE
                // A missing or blank title becomes null, so the toolbar shows no title instead of
                // whitespace.
                title = intent.getStringExtra("ARG_TOOLBAR_TITLE").let {
                    if (it.isNullOrBlank()) {
                        null
                    } else {
                        it
                    }
                }
            } else {
                visibility = View.GONE
            }
            // The back icon and its listener are set even when the toolbar is GONE.
            viewNavigationIcon()
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    private fun Toolbar.viewNavigationIcon() {
        setNavigationIcon(R.drawable.ic_navigation_back)
        setNavigationContentDescription(getString(R.string.back))
    }

    private fun setupCprInput() {
        // The action button is hidden for CPR; submission comes from the Enter or DPAD-center key
        // listener below.
        findViewById<Button>(ViewIds.actionButton).visibility = View.GONE
        val keyboardView = findViewById<CustomKeyboardView>(ViewIds.customKeyboard)
        val ssnInputField = findViewById<EditText>(ViewIds.ssnInput).apply {
            CprFieldHelper.getInstance().setupKeyboard(this@ValidateSsnActivity, this, null, keyboardView, null)
            // Stops the system keyboard from opening on focus, so it cannot cover the custom
            // keyboard.
            setShowSoftInputOnFocus(false)

            // Accepts up to ten plain digits, or six digits, a hyphen and up to four more, so
            // "123456-7890" and "1234567890" both pass while typing.
            addTextChangedListener(RegexTextWatcher("^(([0-9]{0,10})|([0-9]{6}\\-[0-9]{0,4}))$"))
            addTextChangedListener(CprFieldHelper.getInstance().bindTextWatcher(this))
        }

        ssnInputField.let {
            it.requestFocus()
            // Returns false even after submitting, so the key event still reaches the field's
            // default handling.
            it.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN &&
                    (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
                    viewModel.submit()
                }

                false
            }

            KeyboardUtils.showKeyboard(this, it)

            // Posted so the selection and focus are applied after the keyboard setup above has
            // run.
            it.post {
                it.setSelection(it.text.length)
                it.requestFocus()
            }

            // One extra character leaves room for the hyphen; if the type's length is 10, the
            // filter allows 11 characters, enough for "123456-7890".
            it.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(viewModel.identityNumberType.length + 1))

            KeyboardUtils.attachCustomKeyboard(findViewById(ViewIds.customKeyboard), it)
        }
    }

    private fun setupSsnInput() {
        // IME_ACTION_UNSPECIFIED is included so Enter also submits on keyboards that report no
        // specific action.
        findViewById<CustomKeyboardView>(ViewIds.customKeyboard).visibility = View.GONE
        findViewById<EditText>(ViewIds.ssnInput).setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE,
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_UNSPECIFIED -> {
                    viewModel.submit()
                    KeyboardUtils.hideKeyboardInActivity(this)
                    // Returning true consumes the action, so the IME does not also handle it.
                    true
                }

                else -> false
            }
        }
        KeyboardUtils.attachKeyboardListeners(this, findViewById(ViewIds.ssnInput))
    }

    private fun showError(message: String?, throwable: Throwable?) {
        // Every error is anchored on the root layout and gets a new NotifyException.
        val view = findViewById<ConstraintLayout>(R.id.root)
        userNotifier
            .makeError(view, throwable, NotifyException(), message, NotifyLength.Long, NotifyType.Error)
            .confirm()
    }
}
