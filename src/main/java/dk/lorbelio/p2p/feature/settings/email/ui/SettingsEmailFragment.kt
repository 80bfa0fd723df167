/*
 * Runs the screen for changing the account email. When the view is created, it focuses the email
 * field, opens the keyboard and moves the cursor to the end. A Done, Go or Enter action then asks
 * the view model to change the email. The view model reports back through two observed streams. On
 * success, contact addresses are updated with the old and new email, a settings change is
 * broadcast, and the screen closes; each failure kind becomes a message shown on the parent
 * fragment's view.
 */
package dk.lorbelio.p2p.feature.settings.email.ui

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.Observer
import de.greenrobot.event.EventBus
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.EmailSettingsBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.notify.showMessage
import dk.lorbelio.p2p.feature.settings.email.ui.SettingsEmailViewModel.ChangeEmailState
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.ui.settings.AddressContactUpdater
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import util.exhaustive
import events.SettingsChangedEvent

class SettingsEmailFragment : InjectableBindingFragment<EmailSettingsBinding, SettingsEmailViewModel>() {
    /**
     * Must be assigned before any failure event arrives, or showing the message throws because the
     * property is still uninitialized.
     */
    lateinit var userNotifier: NotifyFactory

    override val layoutId: Int
        get() = R.layout.fragment_settings_email

    /**
     * Hides the keyboard first so it does not stay open over the previous screen, then lets the
     * base class decide whether the press is handled.
     */
    override fun onBackPressed(): Boolean {
        KeyboardUtils.hideKeyboardInActivity(activity)
        return super.onBackPressed()
    }

    override fun initViewModel(viewModel: SettingsEmailViewModel) {
        super.initViewModel(viewModel)
        // Both observers use the view lifecycle owner, so they stop when the view is destroyed;
        // the view must therefore exist when initViewModel runs.
        viewModel.successEvents.observe(viewLifecycleOwner, Observer {
            onEmailChanged(it)
        })
        viewModel.errorEvents.observe(viewLifecycleOwner, Observer {
            showFailure(it)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup layout members
        setupEmailField(this.view?.findViewById<EditText>(ViewIds.etEmail)!!)

        // Posted to the view's queue so the selection runs after onViewCreated returns and uses
        // the text present then; for example, text of length 12 puts the cursor at 12.
        this.view?.findViewById<EditText>(ViewIds.etEmail)!!.post {
            // Move cursor to end of the input
            val editText = this.view?.findViewById<EditText>(ViewIds.etEmail)
            editText?.setSelection(editText.text.length)
        }
    }

    private fun setupEmailField(editTextEmail: EditText) {
        editTextEmail.run {
            requestFocus()
            KeyboardUtils.showKeyboard(activity, this)
            // Returning true consumes the action so no default handling follows; any other action
            // returns false and is left to the system. IME_NULL covers the hardware Enter key.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_NULL) {
                    viewModel.onChangeEmail()
                    return@setOnEditorActionListener true
                }
                false
            }
        }
    }

    /**
     * Every branch attaches its message to the parent fragment's view, so this fragment must be
     * nested and the parent must have a view; otherwise requireParentFragment or the cast throws.
     */
    private fun showFailure(error: ChangeEmailState.ChangeEmailError) = when (error) {
        is ChangeEmailState.ChangeEmailError.InvalidEmailFormat -> userNotifier.showMessage(requireParentFragment().view as View, getString(R.string.settings_email_invalid))
        is ChangeEmailState.ChangeEmailError.InvalidEmail -> {
            val container = requireParentFragment().view as View
            val serviceError = error.serviceError
            val userMessage = getString(R.string.settings_email_invalid)
            val context = container.context
            val errorId = serviceError.errorId
            // Service-provided message wins unless empty; otherwise fall back per error type
            val message = when (serviceError.errorType) {
                ServiceError.ErrorType.TooManyRequests -> {
                    context.getString(R.string.error_too_many_requests)
                }
                ServiceError.ErrorType.Timeout -> {
                    userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_network_timeout_connection)
                }
                ServiceError.ErrorType.Io -> {
                    userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_communication_timed_out)
                }
                ServiceError.ErrorType.Connection -> {
                    userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_no_internet_connection_message)
                }
                ServiceError.ErrorType.AccessTokenExpired,
                ServiceError.ErrorType.Backend,
                ServiceError.ErrorType.NotFound,
                ServiceError.ErrorType.HighRiskActionAuthorization -> {
                    userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_generic_error)
                }
                ServiceError.ErrorType.Unknown -> userMessage.takeUnless { it.isNullOrEmpty() }
                    ?: context.getString(R.string.error_generic_error)
            }.exhaustive
            // Appends the service error id when present, so "Try again" with id "42" becomes "Try
            // again (42)"; a null or empty id leaves the message unchanged.
            val messageWithId = if (!errorId.isNullOrEmpty()) "$message ($errorId)" else message
            // The first frame of a freshly created exception points back into this method, giving
            // a location such as at Class.method(File.kt:line) for the error details.
            val element = NotifyException().stackTrace[0]
            val location = "at " + element.className + "." + element.methodName + "(" + element.fileName +
                    ":" + element.lineNumber + ")"
            // The message, location and full service error go together into the details of a short
            // error notification.
            userNotifier.makeErrorDetails(container, ErrorDetails(messageWithId, location, serviceError), NotifyLength.Short, NotifyType.Error).confirm()
        }

        is ChangeEmailState.ChangeEmailError.UnknownServiceError -> {
            val container = requireParentFragment().view as View
            val serviceError = error.serviceError
            val context = container.context
            val errorId = serviceError.errorId
            // Here the text comes only from the error type: rate limiting, timeout, I/O and
            // connection errors each get their own string, and all other types share the generic
            // one.
            val message = when (serviceError.errorType) {
                ServiceError.ErrorType.TooManyRequests -> {
                    context.getString(R.string.error_too_many_requests)
                }
                ServiceError.ErrorType.Timeout -> {
                    context.getString(R.string.error_network_timeout_connection)
                }
                ServiceError.ErrorType.Io -> {
                    context.getString(R.string.error_communication_timed_out)
                }
                ServiceError.ErrorType.Connection -> {
                    context.getString(R.string.error_no_internet_connection_message)
                }
                ServiceError.ErrorType.AccessTokenExpired,
                ServiceError.ErrorType.Backend,
                ServiceError.ErrorType.NotFound,
                ServiceError.ErrorType.HighRiskActionAuthorization -> {
                    context.getString(R.string.error_generic_error)
                }
                ServiceError.ErrorType.Unknown -> context.getString(R.string.error_generic_error)
            }.exhaustive
            val messageWithId = if (!errorId.isNullOrEmpty()) "$message ($errorId)" else message
            val element = NotifyException().stackTrace[0]
            val location = "at " + element.className + "." + element.methodName + "(" + element.fileName +
                    ":" + element.lineNumber + ")"
            userNotifier.makeErrorDetails(container, ErrorDetails(messageWithId, location, serviceError), NotifyLength.Short, NotifyType.Error).confirm()
        }
        is ChangeEmailState.ChangeEmailError.Generic -> {
            val container = requireParentFragment().view as View
            // Non-service failures pass the raw throwable and a new NotifyException to the
            // notifier instead of a prepared message.
            userNotifier.makeError(container, error.throwable, NotifyException(), null, NotifyLength.Short, NotifyType.Error).confirm()
        }
    }.exhaustive

    /**
     * Contacts are updated and the change is broadcast before leaving; onBackPressed then hides
     * the keyboard again and hands the back press to the base class.
     */
    private fun onEmailChanged(success: ChangeEmailState.Success) {
        requireActivity().let { activity ->
            AddressContactUpdater().changeAddressContact(activity, success.oldEmail, success.newEmail)
        }

        // Broadcasts on the default EventBus so other parts of the app can react to the changed
        // settings.
        EventBus.getDefault().post(SettingsChangedEvent)
        KeyboardUtils.hideKeyboard(requireActivity(), view?.findViewById(ViewIds.etEmail))
        onBackPressed()
    }
}
