/*
 * Builds the ErrorDetails shown to a user from an optional message and a NotifyException whose
 * first stack frame records where the notification was raised. The generic path only falls back to
 * a stock string. The detailed path converts the throwable to a ServiceError, picks a fallback
 * string for each error type and appends the error id. It keeps the ServiceError unless its type
 * is Unknown.
 */
@file:JvmName("ErrorDetailsFactory")

package error.handling

import android.content.Context

import util.exhaustive

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.toServiceError

fun createGenericErrorDetails(context: Context, userMessage: String?, userNotifierInvocationPoint: NotifyException): ErrorDetails {
    // stackTrace[0] is the frame where the NotifyException was created, so it must be constructed
    // at the notify site; an empty stack trace would throw here.
    val caller = userNotifierInvocationPoint.stackTrace[0]
    val invocationPoint = "at ${caller.className}.${caller.methodName}(${caller.fileName}:${caller.lineNumber})"
    // isNullOrBlank means a whitespace-only message also falls back to the generic string, unlike
    // createErrorDetails, which only treats null or empty as missing.
    val fullMessage = (userMessage?.takeIf { !it.isNullOrBlank() } ?: context.getString(R.string.error_generic_error))
    return ErrorDetails(fullMessage, invocationPoint)
}

fun createErrorDetails(context: Context, userMessage: String?, exception: Throwable?, userNotifierInvocationPoint: NotifyException): ErrorDetails {
    // exception may be null, so toServiceError must accept a nullable receiver.
    val serviceError = exception.toServiceError()
    val caller = userNotifierInvocationPoint.stackTrace[0]
    val invocationPoint = "at ${caller.className}.${caller.methodName}(${caller.fileName}:${caller.lineNumber})"

    val errorId = serviceError.errorId
    val errorMessage = when (serviceError.errorType) {
            ServiceError.ErrorType.Unknown -> (userMessage?.takeIf { !it.isNullOrEmpty() } ?: context.getString(R.string.error_generic_error))
            ServiceError.ErrorType.Connection -> userMessage?.takeIf { !it.isNullOrEmpty() } ?: context.getString(R.string.error_no_internet_connection_message)
            ServiceError.ErrorType.AccessTokenExpired -> userMessage?.takeIf { !it.isNullOrEmpty() } ?: context.getString(R.string.error_generic_error)
            ServiceError.ErrorType.HighRiskActionAuthorization -> userMessage?.takeIf { !it.isNullOrEmpty() } ?: context.getString(R.string.error_generic_error)
            ServiceError.ErrorType.Backend -> userMessage?.takeIf { !it.isNullOrEmpty() } ?: context.getString(R.string.error_generic_error)
            ServiceError.ErrorType.NotFound -> userMessage?.takeIf { !it.isNullOrEmpty() } ?: context.getString(R.string.error_generic_error)
            // TooManyRequests ignores userMessage and always shows its own string.
            ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
            ServiceError.ErrorType.Timeout -> userMessage?.takeIf { !it.isNullOrEmpty() } ?: context.getString(R.string.error_network_timeout_connection)
            ServiceError.ErrorType.Io -> userMessage?.takeIf { !it.isNullOrEmpty() } ?: context.getString(R.string.error_communication_timed_out)
    }.exhaustive

    // With errorMessage "Payment failed" and errorId "E42" this gives "Payment failed (E42)"; a
    // null or empty id leaves the message unchanged.
    val fullMessage = if (errorId.isNullOrEmpty()) errorMessage else "$errorMessage ($errorId)"

    return ErrorDetails(
        userMessage = fullMessage,
        invocationPoint = invocationPoint,
        serviceError = serviceError.takeIf { serviceError.errorType != ServiceError.ErrorType.Unknown })
}
