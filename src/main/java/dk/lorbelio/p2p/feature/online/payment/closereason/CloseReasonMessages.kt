package dk.lorbelio.p2p.feature.online.payment.closereason

import android.content.res.Resources

import dk.lorbelio.mobilepay.R

/**
 * Returns the message for the error cause, or null when the cause has no dedicated message.
 */
fun CloseReason.UnhandledError.toErrorMessage(resources: Resources): String? =
        when (cause) {
            // FAILED_TO_LOAD_DETAILS and UNSPECIFIED fall to the else branch and return null. A
            // new cause does too unless it is added here.
            CloseReason.UnhandledError.ErrorCause.FAILED_TO_CREATE_PAYMENT -> resources.getString(R.string.online_payment_request_creation_failed)
            CloseReason.UnhandledError.ErrorCause.PAYMENT_REQUESTED_TOO_MANY_TIMES -> resources.getString(R.string.online_payment_requested_too_many_times)
            CloseReason.UnhandledError.ErrorCause.FAILED_TO_LOAD_RECEIPT -> resources.getString(R.string.online_payment_failed_to_retrieve_receipt)
            else -> null
        }
