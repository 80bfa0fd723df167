/*
 * Collapses ApiErrorType into a few coarse "Error Type" categories: Local, Connection, Timeout or
 * Backend.
 */
package app.analytics.properties

import app.action.ApiErrorType
import app.core.base.Property

class ErrorTypeProperty(private val errorTypeProperty: ApiErrorType) : Property<String>("Error Type") {
    override val value: String
        get() = when (errorTypeProperty){
            ApiErrorType.Local -> "Local"
            // Unknown is reported as "Backend", the same label as TooManyRequests, NotFound and
            // HighRiskActionAuthorization.
            ApiErrorType.Unknown -> "Backend"
            ApiErrorType.Connection -> "Connection"
            // Io shares the "Connection" label, so the two cannot be told apart in analytics.
            ApiErrorType.Io -> "Connection"
            ApiErrorType.Timeout -> "Timeout"
            ApiErrorType.Backend -> "Backend"
            ApiErrorType.TooManyRequests -> "Backend"
            ApiErrorType.NotFound -> "Backend"
            ApiErrorType.HighRiskActionAuthorization -> "Backend"
        }
}
