/*
 * Drives the screen where a user types a gift redeem code. It sets up the code field, passes each
 * submission to GiftsRedeemViewModel, and reacts to the view model's two LiveData outputs. A code
 * on redeemedCode is tracked, cleared from the view model and passed to ReceiveGiftActivity. A
 * failure on redeemError becomes an error notification on the root layout, except the high-risk
 * case, which starts a reauthorization round trip whose result either retries redeem or dismisses
 * loading. A help menu item opens a help URL, and the keyboard is shown on setup and hidden on
 * submit and on pause.
 */
package dk.lorbelio.p2p.feature.gifts.redeem

import app.action.GiftState
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.GiftRedeemBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftActivity
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationContract
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationResult
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.launchWithoutArgs
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import filter.CodeInputFilter
import app.links.LinkOpener
import app.mvi.TrackingManager
import util.exhaustive

/**
 * Reads viewModel, supplied by the base class, from its callbacks. initViewModel is overridden to
 * attach both observers, and onViewCreated configures the code field once the view exists.
 */
class GiftsRedeemFragment : InjectableBindingFragment<GiftRedeemBinding, GiftsRedeemViewModel>() {

    /**
     * Returned by the layoutId override, so the base class inflates the gift redeem layout.
     */
    private val layoutResource = R.layout.fragment_gifts_redeem
    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * constructed, as the Activity Result API requires; registering after the fragment has started
     * throws. Success calls redeem again with whatever state the view model holds. Cancelled only
     * dismisses loading, so the entered code stays in place for another try.
     */
    private val reauthorizationLauncher = registerForActivityResult(ReauthorizationContract()) { reauthorizationResult ->
        when (reauthorizationResult) {
            is ReauthorizationResult.Success -> viewModel.redeem()
            is ReauthorizationResult.Cancelled -> viewModel.dismissLoading()
        }.exhaustive
    }
    /**
     * Lateinit: it must be assigned before any failure branch or the help item reads it, or Kotlin
     * throws UninitializedPropertyAccessException. It builds every error notification here and is
     * also handed to LinkOpener.
     */
    lateinit var userNotifier: NotifyFactory

    /**
     * Lateinit, like userNotifier. It records ViewPayoutMethods when a redeem succeeds and
     * ExitGiftFlow when help is opened.
     */
    lateinit var tracker: TrackingManager

    override val layoutId: Int
        get() = layoutResource

    /**
     * Called only from the success observer, before navigation, so the view model no longer holds
     * the code once the user has left for the receive flow.
     */
    private fun clearRedeemState() {
        viewModel.cardNumber.value = ""
    }

    /**
     * s is the value emitted by redeemedCode; it is handed to ReceiveGiftActivity's claim intent
     * unchanged.
     */
    private fun openReceiveGift(s: String) {
        startActivity(ReceiveGiftActivity.createIntentWithClaim(requireContext(), s))
        // Zero for both the enter and the exit animation resource suppresses the transition
        // between this screen and the receive-gift activity.
        requireActivity().overridePendingTransition(0, 0)
    }

    /**
     * Called from onViewCreated, so view is set here. The !! throws if the layout has no EditText
     * with id ViewIds.redeemCode.
     */
    private fun setupRedeemInput() {
        view?.findViewById<EditText>(ViewIds.redeemCode)!!.run {
            // Done, Go and IME_NULL all count as submit; IME_NULL is the action id a hardware
            // Enter key delivers. A submit requests redeem, hides the keyboard and returns true to
            // consume the event. Any other action id returns false, so the field's default editor
            // handling still runs.
            setOnEditorActionListener { _, i, _ ->
                if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_GO || i == EditorInfo.IME_NULL) {
                    viewModel.redeem()
                    KeyboardUtils.hideKeyboardInActivity(activity)
                    return@setOnEditorActionListener true
                }
                false
            }

            // focus the code field, move the cursor to the end and show the keyboard
            post(EditTextFocuser(this, this@GiftsRedeemFragment))

            KeyboardUtils.attachKeyboardListeners(activity, this)

            // += on the filters array property builds a new array and reassigns it, so filters the
            // view already has, for example from layout attributes, are kept. Filters run in array
            // order, so CodeInputFilter sees the typed text before AllCaps uppercases it.
            filters += CodeInputFilter()
            filters += InputFilter.AllCaps()
            // Gives the field a minimum width of eight ems, so it keeps a usable width while still
            // empty.
            minEms = 8
        }
    }

    // Shows the error matching the failed redeem, or starts reauthorization when it is required
    private fun showRedeemState(redeemFailure: RedeemResult.RedeemFailure) {
        // Every branch except the high-risk one builds a notification of the same shape. Each
        // takes a message chosen from the failure type and the ServiceError's errorType, adds an
        // optional error id suffix and a location string, and shows the result on the root
        // ConstraintLayout. Branches differ in the failure-specific string they prefer
        // (GiftNotPurchased has none), in Short versus Long duration, and in whether focus returns
        // to the code field.
        when (redeemFailure) {
            is RedeemResult.RedeemFailure.RedeemFailureHighRiskAction -> {
                // No notification is shown here; the reauthorization result callback decides
                // between retrying redeem and dismissing loading.
                reauthorizationLauncher.launchWithoutArgs()
            }
            is RedeemResult.RedeemFailure.RedeemFailureGiftNotPurchased -> {
                val notifier = userNotifier
                // Both the anchor for the notification and the source of the context that resolves
                // the strings below. The !! throws if the view is gone or has no ViewIds.root.
                val constraintLayout = view?.findViewById<ConstraintLayout>(ViewIds.root)!!

                val serviceError = redeemFailure.serviceError
                val shortDuration = NotifyLength.Short
                val error = NotifyType.Error

                val context = constraintLayout.context
                val errorId = serviceError.errorId

                val errorType = serviceError.errorType
                // With no failure-specific text, the message depends on errorType alone. Rate
                // limiting, timeout, I/O and connection failures each get their own string, and
                // the remaining five types share the generic error string.
                val message = when (errorType) {
                    ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                    ServiceError.ErrorType.Timeout -> context.getString(R.string.error_network_timeout_connection)
                    ServiceError.ErrorType.Io -> context.getString(R.string.error_communication_timed_out)
                    ServiceError.ErrorType.Connection -> context.getString(R.string.error_no_internet_connection_message)
                    ServiceError.ErrorType.AccessTokenExpired,
                    ServiceError.ErrorType.Backend,
                    ServiceError.ErrorType.NotFound,
                    ServiceError.ErrorType.HighRiskActionAuthorization -> context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.Unknown -> context.getString(R.string.error_generic_error)
                }.exhaustive

                // Appends the error id in parentheses when one is present. For example, message
                // "M" with errorId "E1" becomes "M (E1)", while a null or empty id leaves "M" as
                // is.
                val msg = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"

                // The location comes from the first frame of a freshly created NotifyException's
                // stack trace. It is formatted like a stack trace line, at
                // Class.method(File:line), and travels with the message in ErrorDetails.
                val stackTraceElement = NotifyException().stackTrace[0]
                val location = "at ${stackTraceElement.className}.${stackTraceElement.methodName}(${stackTraceElement.fileName}:${stackTraceElement.lineNumber})"

                // Bundles the display text, the location and the raw ServiceError into
                // ErrorDetails, then calls confirm() on the object that makeErrorDetails returns.
                notifier.makeErrorDetails(constraintLayout, ErrorDetails(msg, location, serviceError), shortDuration, error).confirm()
                // Puts focus back in the code field so the user can correct the code and submit
                // again without tapping it.
                view?.findViewById<EditText>(ViewIds.redeemCode)!!.requestFocus()
            }
            is RedeemResult.RedeemFailure.RedeemFailureGeneric -> {
                val notifier = userNotifier
                val constraintLayout = view?.findViewById<ConstraintLayout>(ViewIds.root)!!

                val serviceError = redeemFailure.serviceError
                // Short duration, as in the not-purchased, no-delivery-option, already-redeemed,
                // max-attempts, expired and code-not-found branches. The last three branches of
                // this when use Long.
                val shortDuration = NotifyLength.Short
                val error = NotifyType.Error

                val context = constraintLayout.context
                // Invalid-code text, also used by the no-delivery-option and code-not-found
                // branches. For every errorType except TooManyRequests it takes precedence over
                // the transport-based string.
                val userMessage = constraintLayout.context.getString(R.string.gifts_error_invalid_redeem_code)

                val errorId = serviceError.errorId

                val errorType = serviceError.errorType
                // TooManyRequests always shows the rate-limit string. Every other type shows
                // userMessage unless it is null or empty, and otherwise falls back to the same
                // errorType string the not-purchased branch uses. Example: a Timeout here shows
                // the invalid-code text, not the timeout text, whenever that resource string is
                // non-empty.
                val message = when (errorType) {
                    ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                    ServiceError.ErrorType.Timeout -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_network_timeout_connection)
                    ServiceError.ErrorType.Io -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_communication_timed_out)
                    ServiceError.ErrorType.Connection -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_no_internet_connection_message)
                    ServiceError.ErrorType.AccessTokenExpired,
                    ServiceError.ErrorType.Backend,
                    ServiceError.ErrorType.NotFound,
                    ServiceError.ErrorType.HighRiskActionAuthorization -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.Unknown -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_generic_error)
                }.exhaustive

                // Same suffix rule as above: the errorId is appended in parentheses only when it
                // is non-empty.
                val msg = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"

                val stackTraceElement = NotifyException().stackTrace[0]
                val location = "at ${stackTraceElement.className}.${stackTraceElement.methodName}(${stackTraceElement.fileName}:${stackTraceElement.lineNumber})"

                notifier.makeErrorDetails(constraintLayout, ErrorDetails(msg, location, serviceError), shortDuration, error).confirm()
                // Focus returns to the code field, as in the not-purchased branch.
                view?.findViewById<EditText>(ViewIds.redeemCode)!!.requestFocus()
            }
            is RedeemResult.RedeemFailure.RedeemFailureNoDeliveryOptionSelected -> {
                val notifier = userNotifier
                val constraintLayout = view?.findViewById<ConstraintLayout>(ViewIds.root)!!

                val serviceError = redeemFailure.serviceError
                val shortDuration = NotifyLength.Short
                val error = NotifyType.Error

                val context = constraintLayout.context
                // Reuses the invalid-code text from the generic branch, so these two failure kinds
                // look the same to the user.
                val userMessage = constraintLayout.context.getString(R.string.gifts_error_invalid_redeem_code)
                val errorId = serviceError.errorId

                val errorType = serviceError.errorType
                // Same precedence as the generic branch; only TooManyRequests ignores the
                // failure-specific text.
                val message = when (errorType) {
                    ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                    ServiceError.ErrorType.Timeout -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_network_timeout_connection)
                    ServiceError.ErrorType.Io -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_communication_timed_out)
                    ServiceError.ErrorType.Connection -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_no_internet_connection_message)
                    ServiceError.ErrorType.AccessTokenExpired,
                    ServiceError.ErrorType.Backend,
                    ServiceError.ErrorType.NotFound,
                    ServiceError.ErrorType.HighRiskActionAuthorization -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.Unknown -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_generic_error)
                }.exhaustive

                val msg = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"

                val stackTraceElement = NotifyException().stackTrace[0]
                val location = "at ${stackTraceElement.className}.${stackTraceElement.methodName}(${stackTraceElement.fileName}:${stackTraceElement.lineNumber})"

                notifier.makeErrorDetails(constraintLayout, ErrorDetails(msg, location, serviceError), shortDuration, error).confirm()
                // Refocuses the code field after the notification so a different code can be
                // entered straight away.
                view?.findViewById<EditText>(ViewIds.redeemCode)!!.requestFocus()
            }
            is RedeemResult.RedeemFailure.RedeemFailureAlreadyRedeemed -> {
                val notifier = userNotifier
                val constraintLayout = view?.findViewById<ConstraintLayout>(ViewIds.root)!!

                val serviceError = redeemFailure.serviceError
                val shortDuration = NotifyLength.Short
                val error = NotifyType.Error

                val context = constraintLayout.context
                // Already-redeemed text; it replaces the transport-based message for every
                // errorType except TooManyRequests.
                val userMessage = constraintLayout.context.getString(R.string.gifts_error_already_redeemed)
                val errorId = serviceError.errorId

                val errorType = serviceError.errorType
                val message = when (errorType) {
                    ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                    ServiceError.ErrorType.Timeout -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_network_timeout_connection)
                    ServiceError.ErrorType.Io -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_communication_timed_out)
                    ServiceError.ErrorType.Connection -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_no_internet_connection_message)
                    ServiceError.ErrorType.AccessTokenExpired,
                    ServiceError.ErrorType.Backend,
                    ServiceError.ErrorType.NotFound,
                    ServiceError.ErrorType.HighRiskActionAuthorization -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.Unknown -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_generic_error)
                }.exhaustive

                val msg = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"

                val stackTraceElement = NotifyException().stackTrace[0]
                val location = "at ${stackTraceElement.className}.${stackTraceElement.methodName}(${stackTraceElement.fileName}:${stackTraceElement.lineNumber})"

                notifier.makeErrorDetails(constraintLayout, ErrorDetails(msg, location, serviceError), shortDuration, error).confirm()
                // Refocuses the code field so another code can be typed.
                view?.findViewById<EditText>(ViewIds.redeemCode)!!.requestFocus()
            }
            is RedeemResult.RedeemFailure.RedeemFailureMaxAttemptsUsed -> {
                val notifier = userNotifier
                val constraintLayout = view?.findViewById<ConstraintLayout>(ViewIds.root)!!

                val serviceError = redeemFailure.serviceError
                val shortDuration = NotifyLength.Short
                val error = NotifyType.Error

                val context = constraintLayout.context
                // Max-attempts text; the same precedence rules apply as in the other branches.
                val userMessage = constraintLayout.context.getString(R.string.gifts_error_max_redeem_attempts_reached)

                val errorId = serviceError.errorId

                val errorType = serviceError.errorType
                val message = when (errorType) {
                    ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                    ServiceError.ErrorType.Timeout -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_network_timeout_connection)
                    ServiceError.ErrorType.Io -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_communication_timed_out)
                    ServiceError.ErrorType.Connection -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_no_internet_connection_message)
                    ServiceError.ErrorType.AccessTokenExpired,
                    ServiceError.ErrorType.Backend,
                    ServiceError.ErrorType.NotFound,
                    ServiceError.ErrorType.HighRiskActionAuthorization -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.Unknown -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_generic_error)
                }.exhaustive

                val msg = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"

                val stackTraceElement = NotifyException().stackTrace[0]
                val location = "at ${stackTraceElement.className}.${stackTraceElement.methodName}(${stackTraceElement.fileName}:${stackTraceElement.lineNumber})"

                notifier.makeErrorDetails(constraintLayout, ErrorDetails(msg, location, serviceError), shortDuration, error).confirm()
                // Ends with Unit instead of a requestFocus call, so focus is left where it is
                // after this notification. The expired, not-locked-recipient and recipient-limit
                // branches behave the same way.
                Unit
            }
            is RedeemResult.RedeemFailure.RedeemFailureExpired -> {
                val notifier = userNotifier
                val constraintLayout = view?.findViewById<ConstraintLayout>(ViewIds.root)!!

                val serviceError = redeemFailure.serviceError
                val shortDuration = NotifyLength.Short
                val error = NotifyType.Error

                val context = constraintLayout.context
                // Expired-code text; it takes precedence over the transport-based message unless
                // the errorType is TooManyRequests.
                val userMessage = constraintLayout.context.getString(R.string.gifts_error_redeem_code_expired)

                val errorId = serviceError.errorId

                val errorType = serviceError.errorType
                val message = when (errorType) {
                    ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                    ServiceError.ErrorType.Timeout -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_network_timeout_connection)
                    ServiceError.ErrorType.Io -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_communication_timed_out)
                    ServiceError.ErrorType.Connection -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_no_internet_connection_message)
                    ServiceError.ErrorType.AccessTokenExpired,
                    ServiceError.ErrorType.Backend,
                    ServiceError.ErrorType.NotFound,
                    ServiceError.ErrorType.HighRiskActionAuthorization -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.Unknown -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_generic_error)
                }.exhaustive

                val msg = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"

                val stackTraceElement = NotifyException().stackTrace[0]
                val location = "at ${stackTraceElement.className}.${stackTraceElement.methodName}(${stackTraceElement.fileName}:${stackTraceElement.lineNumber})"
                notifier.makeErrorDetails(constraintLayout, ErrorDetails(msg, location, serviceError), shortDuration, error).confirm()
                // Like the max-attempts branch, this branch ends without returning focus to the
                // code field.
                Unit
            }
            is RedeemResult.RedeemFailure.RedeemFailureCodeNotFound -> {
                val notifier = userNotifier
                val constraintLayout = view?.findViewById<ConstraintLayout>(ViewIds.root)!!

                val serviceError = redeemFailure.serviceError
                val shortDuration = NotifyLength.Short
                val error = NotifyType.Error

                val context = constraintLayout.context
                // Same invalid-code text as the generic and no-delivery-option branches.
                val userMessage = constraintLayout.context.getString(R.string.gifts_error_invalid_redeem_code)
                val errorId = serviceError.errorId

                val errorType = serviceError.errorType
                val message = when (errorType) {
                    ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                    ServiceError.ErrorType.Timeout -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_network_timeout_connection)
                    ServiceError.ErrorType.Io -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_communication_timed_out)
                    ServiceError.ErrorType.Connection -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_no_internet_connection_message)
                    ServiceError.ErrorType.AccessTokenExpired,
                    ServiceError.ErrorType.Backend,
                    ServiceError.ErrorType.NotFound,
                    ServiceError.ErrorType.HighRiskActionAuthorization -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.Unknown -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_generic_error)
                }.exhaustive

                val msg = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"

                val stackTraceElement = NotifyException().stackTrace[0]
                val location = "at ${stackTraceElement.className}.${stackTraceElement.methodName}(${stackTraceElement.fileName}:${stackTraceElement.lineNumber})"

                notifier.makeErrorDetails(constraintLayout, ErrorDetails(msg, location, serviceError), shortDuration, error).confirm()
                // Refocuses the code field so a mistyped code can be corrected.
                view?.findViewById<EditText>(ViewIds.redeemCode)!!.requestFocus()
            }
            is RedeemResult.RedeemFailure.RedeemFailureCannotReceiveOwnGift -> {
                val notifier = userNotifier
                val constraintLayout = view?.findViewById<ConstraintLayout>(ViewIds.root)!!

                val serviceError = redeemFailure.serviceError
                // Long duration, shared with the not-locked-recipient and recipient-limit
                // branches; every other notification branch uses Short.
                val longDuration = NotifyLength.Long
                val error = NotifyType.Error

                val context = constraintLayout.context
                // Text for a user redeeming their own gift; for TooManyRequests it is replaced by
                // the rate-limit string.
                val userMessage = constraintLayout.context.getString(R.string.gifts_error_cannot_receive_own_gift)
                val errorId = serviceError.errorId

                val errorType = serviceError.errorType
                val message = when (errorType) {
                    ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                    ServiceError.ErrorType.Timeout -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_network_timeout_connection)
                    ServiceError.ErrorType.Io -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_communication_timed_out)
                    ServiceError.ErrorType.Connection -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_no_internet_connection_message)
                    ServiceError.ErrorType.AccessTokenExpired,
                    ServiceError.ErrorType.Backend,
                    ServiceError.ErrorType.NotFound,
                    ServiceError.ErrorType.HighRiskActionAuthorization -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.Unknown -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_generic_error)
                }.exhaustive

                val msg = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"

                val stackTraceElement = NotifyException().stackTrace[0]
                val location = "at ${stackTraceElement.className}.${stackTraceElement.methodName}(${stackTraceElement.fileName}:${stackTraceElement.lineNumber})"

                notifier.makeErrorDetails(constraintLayout, ErrorDetails(msg, location, serviceError), longDuration, error).confirm()
                // This Long-duration branch still returns focus to the code field, unlike the
                // other two Long branches.
                view?.findViewById<EditText>(ViewIds.redeemCode)!!.requestFocus()
            }
            is RedeemResult.RedeemFailure.RedeemFailureUserNotLockedRecipient -> {
                val notifier = userNotifier
                val constraintLayout = view?.findViewById<ConstraintLayout>(ViewIds.root)!!

                val serviceError = redeemFailure.serviceError
                // Long duration, like the own-gift and recipient-limit branches.
                val longDuration = NotifyLength.Long
                val error = NotifyType.Error

                val context = constraintLayout.context
                // Text shown when the user is not the locked recipient, unless the errorType is
                // TooManyRequests.
                val userMessage = constraintLayout.context.getString(R.string.gifts_error_user_not_locked_recipient)

                val errorId = serviceError.errorId

                val errorType = serviceError.errorType
                val message = when (errorType) {
                    ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                    ServiceError.ErrorType.Timeout -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_network_timeout_connection)
                    ServiceError.ErrorType.Io -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_communication_timed_out)
                    ServiceError.ErrorType.Connection -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_no_internet_connection_message)
                    ServiceError.ErrorType.AccessTokenExpired,
                    ServiceError.ErrorType.Backend,
                    ServiceError.ErrorType.NotFound,
                    ServiceError.ErrorType.HighRiskActionAuthorization -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.Unknown -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_generic_error)
                }.exhaustive

                val msg = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"

                val stackTraceElement = NotifyException().stackTrace[0]
                val location = "at ${stackTraceElement.className}.${stackTraceElement.methodName}(${stackTraceElement.fileName}:${stackTraceElement.lineNumber})"

                notifier.makeErrorDetails(constraintLayout, ErrorDetails(msg, location, serviceError), longDuration, error).confirm()
                // Ends without refocusing the code field.
                Unit
            }
            is RedeemResult.RedeemFailure.RedeemFailureRecipientLimitReached -> {
                val notifier = userNotifier
                val constraintLayout = view?.findViewById<ConstraintLayout>(ViewIds.root)!!

                val serviceError = redeemFailure.serviceError
                val longDuration = NotifyLength.Long
                val error = NotifyType.Error

                val context = constraintLayout.context
                // Text for the one-per-recipient limit. The same precedence rules apply, and focus
                // is not returned afterwards.
                val userMessage = constraintLayout.context.getString(R.string.gifts_error_redeemer_reached_one_per_recipient_limit)
                val errorId = serviceError.errorId

                val errorType = serviceError.errorType
                val message = when (errorType) {
                    ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                    ServiceError.ErrorType.Timeout -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_network_timeout_connection)
                    ServiceError.ErrorType.Io -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_communication_timed_out)
                    ServiceError.ErrorType.Connection -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_no_internet_connection_message)
                    ServiceError.ErrorType.AccessTokenExpired,
                    ServiceError.ErrorType.Backend,
                    ServiceError.ErrorType.NotFound,
                    ServiceError.ErrorType.HighRiskActionAuthorization -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.Unknown -> userMessage.takeUnless { it.isNullOrEmpty() }
                        ?: context.getString(R.string.error_generic_error)
                }.exhaustive

                val msg = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"

                val stackTraceElement = NotifyException().stackTrace[0]
                val location = "at ${stackTraceElement.className}.${stackTraceElement.methodName}(${stackTraceElement.fileName}:${stackTraceElement.lineNumber})"

                // Uses the Long duration chosen above.
                notifier.makeErrorDetails(constraintLayout, ErrorDetails(msg, location, serviceError), longDuration, error).confirm()
                Unit
            }
        }.exhaustive
    }

    /**
     * Invoked only because onCreateView opted in with setHasOptionsMenu(true). It adds the help
     * menu, whose itemHelp entry is handled in onOptionsItemSelected.
     */
    public override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_help, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Opts into the options menu before delegating view creation to the base class, so
        // onCreateOptionsMenu will be called for this fragment.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Both observers use viewLifecycleOwner, so values are delivered only while the view is
     * started or resumed, and the observers are removed when the view is destroyed. Reading
     * viewLifecycleOwner throws IllegalStateException if no view exists yet, so this must run
     * while the view exists.
     */
    override fun initViewModel(viewModel: GiftsRedeemViewModel) {
        super.initViewModel(viewModel)
        // On success the event is tracked, the stored code is cleared, and only then is the
        // receive activity started with the emitted code.
        viewModel.redeemedCode.observe(viewLifecycleOwner, Observer { s ->
            tracker.track(GiftState.GiftAction.ViewPayoutMethods)
            clearRedeemState()
            openReceiveGift(s)
        })
        // Every failure value is passed unchanged to showRedeemState, which picks the notification
        // or reauthorization.
        viewModel.redeemError.observe(viewLifecycleOwner, Observer { redeemFailure ->
            showRedeemState(redeemFailure)
        })
    }

    /**
     * For the help item, it tracks ExitGiftFlow, opens the help URL resource through LinkOpener
     * and returns true to consume the click. Any other item goes to the base implementation and
     * returns its result.
     */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == R.id.itemHelp) {
        tracker.track(GiftState.GiftAction.ExitGiftFlow)
        val url = getString(R.string.gifts_redeem_help_url)
        LinkOpener.openLinkFromFragment(this, url, userNotifier)
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    /**
     * Hides the keyboard whenever the fragment pauses, for example when ReceiveGiftActivity or the
     * help link takes over. The safe call passes null instead of throwing if the view or the field
     * is missing.
     */
    public override fun onPause() {
        super.onPause()

        KeyboardUtils.hideKeyboard(activity, view?.findViewById<EditText>(ViewIds.redeemCode))
    }

    /**
     * setupRedeemInput runs after the base onViewCreated, so its findViewById calls see the
     * created view.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRedeemInput()
    }

    /**
     * Runnable posted from setupRedeemInput, so it runs after the current setup has returned. It
     * holds the fragment rather than its activity, so the activity is read at run time and may be
     * null if the fragment has been detached by then.
     */
    private class EditTextFocuser(private val editText: EditText, private val fragment: GiftsRedeemFragment) : Runnable {
        override fun run() {
            editText.requestFocus()
            // Places the cursor after the last character. For example, a restored eight-character
            // code gets selection index 8, so further typing appends.
            editText.setSelection(editText.text.length)
            KeyboardUtils.showKeyboard(fragment.activity, editText)
        }

    }
}
