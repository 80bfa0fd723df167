@file:JvmName("ServiceErrorDetails")

package dk.lorbelio.p2p.feature.error

import android.content.Context
import android.view.View
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.service.model.ServiceError

/**
 * The details a notification in [view] shows for a service error handed back by another screen:
 * the text for its kind of failure, with the error id in parentheses when there is one (e.g.
 * "No connection (E42)"). The invocation point is the caller of this function.
 */
fun ServiceError.toErrorDetails(view: View): ErrorDetails {
    val context = view.context
    val message = when (errorType) {
        ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
        ServiceError.ErrorType.Timeout -> context.getString(R.string.error_network_timeout_connection)
        ServiceError.ErrorType.Io -> context.getString(R.string.error_communication_timed_out)
        ServiceError.ErrorType.Connection -> context.getString(R.string.error_no_internet_connection_message)
        else -> context.getString(R.string.error_generic_error)
    }
    val caller = Throwable().stackTrace[1]
    return ErrorDetails(
        userMessage = if (errorId.isNullOrEmpty()) message else "$message ($errorId)",
        invocationPoint = "at ${caller.className}.${caller.methodName}(${caller.fileName}:${caller.lineNumber})",
        serviceError = this
    )
}

/**
 * The details for a service error that comes with a message of its own: that message where there
 * is one (never for TooManyRequests), else the text for its kind of failure; the error id is added
 * in parentheses when there is one. The invocation point is the caller of this function.
 */
fun ServiceError.getErrorDetails(context: Context, message: String? = null): ErrorDetails {
    val text = if (errorType != ServiceError.ErrorType.TooManyRequests && !message.isNullOrEmpty()) message else when (errorType) {
        ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
        ServiceError.ErrorType.Timeout -> context.getString(R.string.error_network_timeout_connection)
        ServiceError.ErrorType.Io -> context.getString(R.string.error_communication_timed_out)
        ServiceError.ErrorType.Connection -> context.getString(R.string.error_no_internet_connection_message)
        else -> context.getString(R.string.error_generic_error)
    }
    val caller = Throwable().stackTrace[1]
    return ErrorDetails(
        userMessage = if (errorId.isNullOrEmpty()) text else "$text ($errorId)",
        invocationPoint = "at ${caller.className}.${caller.methodName}(${caller.fileName}:${caller.lineNumber})",
        serviceError = this
    )
}
