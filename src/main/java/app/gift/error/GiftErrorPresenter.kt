/*
 * Shows the user an error notification for a failed gift cancellation. showError picks a base
 * message from the failure kind and the ServiceError's errorType. It appends the errorId in
 * parentheses when there is one and records the source location where the notification was built.
 * The message, that location and the ServiceError go into an ErrorDetails, which the NotifyFactory
 * turns into a short error notification. The object holds no state, and container supplies the
 * Context used for every string lookup.
 */
package app.gift.error

import android.view.View

import util.exhaustive

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.service.model.ServiceError

object GiftErrorPresenter {


    /**
     * container must have a context that can resolve the string resources below, and it is also
     * handed to makeErrorDetails.
     */
    fun showError(
        error: CancelGiftResult.Failure,
        userNotifier: NotifyFactory,
        container: View
    ) {

        // Used as an expression through .exhaustive, this when must cover every Failure subclass,
        // so a new subclass fails to compile until it is handled here.
        when (error) {
            is CancelGiftResult.Failure.GiftAlreadyDelivered -> {
                val serviceError = error.serviceError
                // For delivered and redeemed gifts, the cannot-cancel string takes priority over
                // the network-specific texts, which show only if that resource resolves to an
                // empty string.
                val baseFallback =
                    container.context.getString(R.string.gifts_error_cannot_cancel_gift)
                // Within this branch, TooManyRequests is the one type that ignores baseFallback
                // and always shows the rate-limit string.
                val baseMessage: String = when (serviceError.errorType) {
                    ServiceError.ErrorType.TooManyRequests -> {
                        container.context.getString(R.string.error_too_many_requests)
                    }

                    ServiceError.ErrorType.Timeout -> {
                        // getString returns a non-null String, so isNullOrEmpty here only tests
                        // for an empty resource; the same check repeats in the branches below.
                        baseFallback.takeUnless { it.isNullOrEmpty() }
                            ?: container.context.getString(
                                R.string.error_network_timeout_connection
                            )
                    }

                    ServiceError.ErrorType.Io -> {
                        baseFallback.takeUnless { it.isNullOrEmpty() }
                            ?: container.context.getString(
                                R.string.error_communication_timed_out
                            )
                    }

                    ServiceError.ErrorType.Connection -> {
                        baseFallback.takeUnless { it.isNullOrEmpty() }
                            ?: container.context.getString(
                                R.string.error_no_internet_connection_message
                            )
                    }

                    // All remaining error types share the generic text as their second choice; the
                    // .exhaustive on the closing brace makes the compiler reject any ErrorType not
                    // listed.
                    ServiceError.ErrorType.Backend,
                    ServiceError.ErrorType.Unknown,
                    ServiceError.ErrorType.NotFound,
                    ServiceError.ErrorType.HighRiskActionAuthorization,
                    ServiceError.ErrorType.AccessTokenExpired -> {
                        baseFallback.takeUnless { it.isNullOrEmpty() }
                            ?: container.context.getString(R.string.error_generic_error)
                    }
                }.exhaustive

                // The errorId is appended only when it is non-null and non-empty: base message M
                // with errorId A1 gives "M (A1)", while a null or empty id leaves M unchanged.
                val finalMessage = serviceError.errorId?.let { errorId ->
                    if (errorId.isEmpty()) return@let baseMessage
                    "$baseMessage ($errorId)"
                } ?: baseMessage


                // Source location of this call, attached to the error details
                val stackTraceString = NotifyException().stackTrace[0].let {
                    "at ${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})"
                }

                // ErrorDetails takes the user message, the call-site string and the raw
                // ServiceError, in that order.
                val alreadyDeliveredError = ErrorDetails(
                    finalMessage,
                    stackTraceString,
                    serviceError
                )
                // Short length and Error type are used for every failure kind; confirm() is called
                // on whatever makeErrorDetails returns.
                userNotifier.makeErrorDetails(
                    container,
                    alreadyDeliveredError,
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }

            is CancelGiftResult.Failure.GiftAlreadyRedeemed -> {
                // Same steps as the delivered branch, with only the Failure subtype differing;
                // keep both branches in step when changing either, or the two cases will show
                // different texts.
                val serviceError = error.serviceError
                val baseFallback =
                    container.context.getString(R.string.gifts_error_cannot_cancel_gift)
                val baseMessage: String = when (serviceError.errorType) {
                    ServiceError.ErrorType.TooManyRequests -> {
                        container.context.getString(R.string.error_too_many_requests)
                    }

                    ServiceError.ErrorType.Timeout -> {
                        baseFallback.takeUnless { it.isNullOrEmpty() }
                            ?: container.context.getString(
                                R.string.error_network_timeout_connection
                            )
                    }

                    ServiceError.ErrorType.Io -> {
                        baseFallback.takeUnless { it.isNullOrEmpty() }
                            ?: container.context.getString(
                                R.string.error_communication_timed_out
                            )
                    }

                    ServiceError.ErrorType.Connection -> {
                        baseFallback.takeUnless { it.isNullOrEmpty() }
                            ?: container.context.getString(
                                R.string.error_no_internet_connection_message
                            )
                    }

                    ServiceError.ErrorType.Backend,
                    ServiceError.ErrorType.Unknown,
                    ServiceError.ErrorType.NotFound,
                    ServiceError.ErrorType.HighRiskActionAuthorization,
                    ServiceError.ErrorType.AccessTokenExpired -> {
                        baseFallback.takeUnless { it.isNullOrEmpty() }
                            ?: container.context.getString(R.string.error_generic_error)
                    }
                }.exhaustive
                val finalMessage = serviceError.errorId?.let { errorId ->
                    if (errorId.isEmpty()) return@let baseMessage
                    "$baseMessage ($errorId)"
                } ?: baseMessage
                // Source location of this call, attached to the error details
                val stackTraceString = NotifyException().stackTrace[0].let {
                    "at ${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})"
                }
                val alreadyDeliveredError = ErrorDetails(
                    finalMessage,
                    stackTraceString,
                    serviceError
                )
                userNotifier.makeErrorDetails(
                    container,
                    alreadyDeliveredError,
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }

            is CancelGiftResult.Failure.GenericError -> {
                val serviceError = error.serviceError
                // Generic failures have no cannot-cancel fallback, so each error type maps
                // straight to its own resource string.
                val baseMessage: String = when (serviceError.errorType) {
                    ServiceError.ErrorType.TooManyRequests -> {
                        container.context.getString(R.string.error_too_many_requests)
                    }

                    // Timeout always gives the network-timeout text here, whereas the delivered
                    // and redeemed branches show it only when the cannot-cancel string is empty.
                    ServiceError.ErrorType.Timeout -> {
                        container.context.getString(
                            R.string.error_network_timeout_connection
                        )
                    }

                    ServiceError.ErrorType.Io -> {
                        container.context.getString(
                            R.string.error_communication_timed_out
                        )
                    }

                    ServiceError.ErrorType.Connection -> {
                        container.context.getString(
                            R.string.error_no_internet_connection_message
                        )
                    }

                    ServiceError.ErrorType.Backend,
                    ServiceError.ErrorType.Unknown,
                    ServiceError.ErrorType.NotFound,
                    ServiceError.ErrorType.HighRiskActionAuthorization,
                    ServiceError.ErrorType.AccessTokenExpired -> {
                        // Backend, Unknown, NotFound, HighRiskActionAuthorization and
                        // AccessTokenExpired all collapse to the generic error text.
                        container.context.getString(R.string.error_generic_error)
                    }
                }.exhaustive
                val finalMessage = serviceError.errorId?.let { errorId ->
                    if (errorId.isEmpty()) return@let baseMessage
                    "$baseMessage ($errorId)"
                } ?: baseMessage
                // Source location of this call, attached to the error details
                val stackTraceString = NotifyException().stackTrace[0].let {
                    "at ${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})"
                }
                val alreadyDeliveredError = ErrorDetails(
                    finalMessage,
                    stackTraceString,
                    serviceError
                )
                // Generic failures are reported with the same length and type as the gift-specific
                // ones.
                userNotifier.makeErrorDetails(
                    container,
                    alreadyDeliveredError,
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
        }.exhaustive
    }
}
