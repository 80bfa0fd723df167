/*
 * Turns any thrown error, or null, into a ServiceError by testing its kind in a fixed order. The
 * first test is a connection marker. Next come the two backend exception types, which get a
 * composite code, a type chosen from the HTTP status and a readable message. Socket, TLS, timeout
 * and I/O failures follow, and anything else becomes Unknown. mapErrorCodes then lets callers turn
 * an error's origin and code into their own values.
 */
@file:JvmName("ServiceErrorKt")

package dk.lorbelio.p2p.service.model

import com.galbeto.pos.websocket.WebSocketBusinessException
import com.obnefen.tmf.core.network.backend.BackendException
import dk.lorbelio.p2p.feature.util.extensions.isHighRiskError
import dk.lorbelio.p2p.service.backend.DbBackendException
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLException
import kotlinx.coroutines.TimeoutCancellationException

private const val UNKNOWN = "Unknown"

private fun createIntrepidErrorDetails(e: AzureBackendException): ServiceError {
    // A zero status appears as "UNK" inside the composite code.
    val httpStatus = if (e.statusCode != 0) e.statusCode.toString() else "UNK"
    // The composite code is origin, error code and status; a blank origin defaults to "IE", or to
    // "IH" when there is no error code. For example, a blank origin, errorCode "X" and status 500
    // give "IE-X-500", while no error code and status 0 give "IH-UNK".
    val errorCode = if (!e.errorCode.isNullOrBlank()) {
        "${(if (e.origin.isNullOrBlank()) "IE" else e.origin)}-${e.errorCode}-$httpStatus"
    } else {
        "${(if (e.origin.isNullOrBlank()) "IH" else e.origin)}-$httpStatus"
    }
    val type = when (e.statusCode) {
        401 -> ServiceError.ErrorType.AccessTokenExpired
        429 -> ServiceError.ErrorType.TooManyRequests
        // A 403 counts as high-risk only when errorCode is exactly "HighRiskAction".
        403 -> if (e.errorCode == "HighRiskAction") ServiceError.ErrorType.HighRiskActionAuthorization else ServiceError.ErrorType.Backend
        404 -> ServiceError.ErrorType.NotFound
        else -> ServiceError.ErrorType.Backend
    }
    // Two errorType values get fixed numeric codes; any other passes errorCode through, which may
    // be null.
    val code = when (e.errorType) {
        "illegal_age" -> "100"
        "authentication_request_expired" -> "101"
        else -> e.errorCode
    }
    val errorCodeOrUnknown = e.errorCode ?: UNKNOWN
    val correlationIdOrUnknown = e.correlationId ?: UNKNOWN
    val messageError = "Error Code: $errorCodeOrUnknown, Http Status Code: ${e.statusCode}, CorrelationId: $correlationIdOrUnknown"
    return ServiceError(
        type,
        code,
        e.origin,
        errorCode,
        ServiceError.BackendType.Intrepid,
        messageError,
        e.url
    )
}

private fun createMainframeErrorDetails(e: DbBackendException): ServiceError {
    // Reason takes precedence over status: reason "R" with code 7 gives "ME-R-7", no reason with
    // status 500 gives "MH-500", and neither gives "ME-UNK".
    val code = if (!e.reason.isNullOrBlank()) {
        "ME-${e.reason}-${e.code}"
    } else if (e.statusCode != 0) {
        "MH-${e.statusCode}"
    } else {
        "ME-UNK"
    }
    val type = when (e.statusCode) {
        401 -> ServiceError.ErrorType.AccessTokenExpired
        429 -> ServiceError.ErrorType.TooManyRequests
        403 -> if (e.isHighRiskError()) ServiceError.ErrorType.HighRiskActionAuthorization else ServiceError.ErrorType.Backend
        404 -> ServiceError.ErrorType.NotFound
        // Unlike the Intrepid mapping, a 400 here can also be high-risk.
        400 -> if (e.isHighRiskError()) ServiceError.ErrorType.HighRiskActionAuthorization else ServiceError.ErrorType.Backend
        else -> ServiceError.ErrorType.Backend
    }
    val message = "Reason: ${e.reason ?: UNKNOWN}, Reason Code: ${e.code}, Http Status Code: ${e.statusCode}"
    // Origin is null, so mapErrorCodes, which needs a non-null expected origin, never matches
    // these errors.
    return ServiceError(
        type,
        e.reason,
        null,
        code,
        ServiceError.BackendType.Mainframe,
        message,
        e.text
    )
}

/**
 * Returns TRUE if provided throwable mark as connection error
 */
private fun isConnectionError(e: Throwable?): Boolean =
    e is BackendException && e.statusCode == -42

/**
 * Returns the value mapped to this error's code when the error comes from [expectedOrigin],
 * otherwise (or when no mapping matches) the result of [onUnhandledMapping].
 */
inline fun <T> ServiceError.mapErrorCodes(
    expectedOrigin: String,
    vararg originMappings: Pair<String, T>,
    onUnhandledMapping: () -> T
): T = if (origin == expectedOrigin) {
    // On duplicate codes the first pair wins, and a pair whose value is null also falls through to
    // onUnhandledMapping because of the elvis operator.
    originMappings.firstOrNull { it.first == code }?.second ?: onUnhandledMapping.invoke()
} else onUnhandledMapping.invoke()

fun Throwable?.toServiceError(): ServiceError {
    return when {
        // Checked first, so the -42 marker wins over every later branch.
        isConnectionError(this) -> ServiceError(
            type = ServiceError.ErrorType.Connection,
            details = UNKNOWN
        )
        this is DbBackendException -> createMainframeErrorDetails(this)
        this is AzureBackendException -> createIntrepidErrorDetails(this)
        this is WebSocketBusinessException -> ServiceError(
            type = ServiceError.ErrorType.Backend,
            backend = ServiceError.BackendType.Intrepid
        )
        // This comes before the IOException branch, so these exceptions become Timeout rather than
        // Io.
        this is SocketException || this is SSLException -> ServiceError(
            type = ServiceError.ErrorType.Timeout
        )
        this is TimeoutCancellationException -> ServiceError(
            type = ServiceError.ErrorType.Timeout
        )
        // A wrapped SocketTimeoutException is caught here before the wrapped-IOException branch,
        // so it becomes Timeout.
        this is BackendException && this.cause is SocketTimeoutException -> ServiceError(
            type = ServiceError.ErrorType.Timeout
        )
        this is SocketTimeoutException -> ServiceError(
            type = ServiceError.ErrorType.Timeout
        )
        // && binds tighter than ||, so this matches a bare IOException or a BackendException
        // wrapping one; a null receiver falls to Unknown.
        this is IOException || this is BackendException && this.cause is IOException -> ServiceError(
            type = ServiceError.ErrorType.Io
        )
        else -> ServiceError(
            type = ServiceError.ErrorType.Unknown
        )
    }
}
