/*
 * Turns error details, service errors and plain messages into on-screen notices and returns each
 * one wrapped in a NotificationHandle, which stays hidden until the caller calls confirm.
 * Error-type requests become an error-styled design-system Toast, and every other type becomes a
 * plain Snackbar. The error paths (makeError, makeErrorWithCode, makeServiceError) all end in
 * makeErrorDetails, which tracks the error or, for an expired access token, returns a handle that
 * only logs. The message paths (makeInfo, makeInfoMessage) end in makeDialog, which tracks the
 * message text instead.
 */
package dk.lorbelio.p2p.feature.notify

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.galbeto.design.component.Toast
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.errorviewer.ErrorViewerActivity
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.service.model.ServiceError
import error.handling.createErrorDetails
import app.buildinfo.BuildEnvironmentChecker
import app.di2.trackError as trackErrorDetails
import app.di2.trackMessage
import app.mvi.TrackingManager
import timber.log.Timber

class DefaultUserNotifier constructor(
    private val tracker: TrackingManager,
    private val versionHelper: BuildEnvironmentChecker
) : NotifyFactory {

    /**
     * Converts NotifyLength into the Snackbar duration constants, and Toast.make receives these
     * same ints; the when is exhaustive over the sealed class, so a new length needs a branch
     * here.
     */
    private val NotifyLength.lengthValue: Int
        get() = when (this) {
            NotifyLength.Short -> Snackbar.LENGTH_SHORT
            NotifyLength.Long -> Snackbar.LENGTH_LONG
            NotifyLength.Indefinite -> Snackbar.LENGTH_INDEFINITE
        }

    override fun makeErrorDetails(
        container: View,
        errorDetails: ErrorDetails,
        length: NotifyLength,
        type: NotifyType
    ): NotificationHandle {
        // `let` runs even when serviceError is null; the value is then null, which does not equal
        // AccessTokenExpired, so the error is tracked.
        errorDetails.serviceError?.errorType.let {
            if (it == ServiceError.ErrorType.AccessTokenExpired) {
                Timber.i("Creating Empty error toast due to error type AccessTokenExpired")
                // Returning the empty handle keeps callers' confirm and dismiss calls valid while
                // showing nothing and skipping tracking.
                return EmptyNotification
            } else {
                tracker.trackErrorDetails(errorDetails)
            }
        }

        // On non-release builds, tapping an error toast opens ErrorViewerActivity; Snackbars never
        // get this listener.
        return if (type == NotifyType.Error) {
            Toast.make(container, Toast.ToastStyle.Error, errorDetails.userMessage, length.lengthValue).also {
                if (!versionHelper.isReleaseBuild()) {
                    it.view.setErrorViewerClickListener()
                }
            }.asNotification()
        } else {
            Snackbar.make(container, errorDetails.userMessage, length.lengthValue).asNotification()
        }
    }

    /**
     * Builds ErrorDetails from the context, message, exception and invocation point, so tracking
     * and the expired-token check still happen in makeErrorDetails.
     */
    override fun makeError(
        container: View,
        exception: Throwable?,
        userNotifierInvocationPoint: NotifyException,
        message: String?,
        length: NotifyLength,
        type: NotifyType
    ): NotificationHandle = makeErrorDetails(
        container,
        createErrorDetails(
            container.context,
            message,
            exception,
            userNotifierInvocationPoint
        ),
        length,
        type
    )

    override fun makeInfo(
        container: View,
        messageResId: Int,
        length: NotifyLength,
        type: NotifyType
    ): NotificationHandle = makeInfoMessage(container, container.context.getString(messageResId), length, type)

    /**
     * Goes through makeDialog with no action, so a null or blank message still shows the generic
     * error text and is tracked.
     */
    override fun makeInfoMessage(
        container: View,
        message: String?,
        length: NotifyLength,
        type: NotifyType
    ): NotificationHandle {
        return makeDialog(container, message, length, type, null)
    }

    /**
     * Always produces a success-styled Toast; there is no type argument, so it never falls back to
     * a Snackbar.
     */
    override fun makeConfirm(
        container: View,
        text: String,
        length: NotifyLength,
        enabledSnackbarSwipe: Boolean
    ): NotificationHandle = Toast.make(container, Toast.ToastStyle.Success, text, length.lengthValue).asNotification()

    override fun makeServiceError(
        container: View,
        serviceError: ServiceError,
        length: NotifyLength,
        type: NotifyType
    ): NotificationHandle {
        val context = container.context
        val serviceErrorId = serviceError.errorId
        val serviceErrorType = serviceError.errorType

        // Exhaustive over ServiceError.ErrorType, so adding a type fails compilation until it is
        // mapped; several types share the generic error text.
        val serviceErrorText = when (serviceErrorType) {
            ServiceError.ErrorType.Backend -> context.getString(R.string.error_generic_error)
            ServiceError.ErrorType.Io -> context.getString(R.string.error_communication_timed_out)
            ServiceError.ErrorType.NotFound -> context.getString(R.string.error_generic_error)
            ServiceError.ErrorType.Connection -> context.getString(R.string.error_no_internet_connection_message)
            ServiceError.ErrorType.AccessTokenExpired -> context.getString(R.string.error_generic_error)
            ServiceError.ErrorType.HighRiskActionAuthorization -> context.getString(R.string.error_generic_error)
            ServiceError.ErrorType.Timeout -> context.getString(R.string.error_network_timeout_connection)
            ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
            ServiceError.ErrorType.Unknown -> context.getString(R.string.error_generic_error)
        }

        // With errorId "X1" the text becomes "<mapped text> (X1)"; a null or empty id leaves the
        // mapped text unchanged.
        val errorMessageId = when (serviceErrorId.isNullOrEmpty()) {
            true -> serviceErrorText
            false -> "$serviceErrorText ($serviceErrorId)"
        }

        // A JVM throwable records its stack where it is created, so frame 0 names this method; the
        // string mimics a stack-trace line.
        val exception = NotifyException()
        val invocationPointString =
            "at ${exception.stackTrace[0].className}.${exception.stackTrace[0].methodName}(" +
                    "${exception.stackTrace[0].fileName}:${exception.stackTrace[0].lineNumber})"

        // Passing serviceError along lets makeErrorDetails see AccessTokenExpired, so that type
        // returns the empty handle and its mapped text is never shown.
        return makeErrorDetails(
            container,
            ErrorDetails(errorMessageId, invocationPointString, serviceError),
            length,
            type
        )
    }

    override fun makeDialog(
        container: View,
        message: String?,
        length: NotifyLength,
        type: NotifyType,
        action: NotifyAction?
    ): NotificationHandle {
        // A null, empty or whitespace-only message, such as "  ", is replaced by the generic error
        // text before it is tracked or shown.
        val error = message.orEmpty().ifBlank { container.context.getString(R.string.error_generic_error) }

        // Tracking happens when the handle is built, even if confirm is never called.
        tracker.trackMessage(error)

        return if (type == NotifyType.Error) {
            Toast.make(container, Toast.ToastStyle.Error, error, length.lengthValue).apply {
                // The action button is added only when an action is given; a tap runs its
                // onClickAction.
                action?.let { notifyAction ->
                    setAction(notifyAction.actionText) { notifyAction.onClickAction() }
                }
            }.asNotification()
        } else {
            Snackbar.make(container, error, length.lengthValue).apply {
                action?.let { notifyAction ->
                    setAction(notifyAction.actionText) { notifyAction.onClickAction() }
                }
            }.asNotification()
        }
    }

    override fun makeErrorWithCode(
        container: View,
        exception: Throwable?,
        userNotifierInvocationPoint: NotifyException,
        messageResId: Int,
        length: NotifyLength,
        type: NotifyType
    ): NotificationHandle =
        makeError(
            container,
            exception,
            userNotifierInvocationPoint,
            container.context.getString(messageResId),
            length,
            type
        )

    /**
     * Uses the toast view's own context to start the error viewer screen.
     */
    private fun View.setErrorViewerClickListener() {
        setOnClickListener {
            context.startActivity(ErrorViewerActivity.createIntent(context))
        }
    }

    //region internal Notifications
    private class ToastNotification(private val toast: Toast) : NotificationHandle {
        /**
         * Shows the wrapped Toast only when confirm is called, so building a handle has no visible
         * effect by itself.
         */
        override fun confirm() {
            toast.show()
        }

        override fun dismiss() {
            toast.dismiss()
        }
    }

    private class SnackbarNotification(private val snackbar: Snackbar) : NotificationHandle {
        /**
         * Same show-on-confirm and dismiss-on-dismiss wrapping as for the Toast.
         */
        override fun confirm() {
            snackbar.show()
        }

        override fun dismiss() {
            snackbar.dismiss()
        }
    }

    /**
     * Single shared handle whose methods only log, returned for expired-token errors.
     */
    private object EmptyNotification : NotificationHandle {
        override fun confirm() {
            Timber.i("Error toast ignored")
        }

        override fun dismiss() {
            Timber.i("Nothing to dismiss as error toast was ignored")
        }
    }

    /**
     * These adapters let each builder return the common handle type.
     */
    private fun Toast.asNotification() = ToastNotification(this)

    private fun Snackbar.asNotification() = SnackbarNotification(this)
    //endregion
}
