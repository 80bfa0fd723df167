/*
 * Turns an error from the regain-access flow into a handled flag and an optional message resource.
 * Only DbBackendException is examined; any other throwable returns unhandled with no message. The
 * SessionBlocked holder is read and may be set, so a blocked state carries over between calls.
 */
package dk.lorbelio.p2p.feature.regainaccess

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.service.backend.DbBackendException

class RegainAccessErrorMapper {
    companion object {
        fun map(throwable: Throwable, isSessionBlocked: SessionBlocked): RegainAccessLegacyErrorData {
            var isError = true
            val errorMessageResource = when (val error = throwable) {
                is DbBackendException -> when {
                    // Numeric codes are checked first, so they win even when reason is null.
                    error.code == 50002000 -> R.string.forgotpw_error_alias
                    error.code == 50003000 -> R.string.forgotpw_error_alias
                    error.code == 50006000 -> R.string.forgotpw_error_alias
                    error.code == 50005000 -> R.string.forgotpw_error_call_reset
                    error.code == 50008000 -> R.string.forgotpw_error_call_reset
                    error.code == 50007000 -> R.string.forgotpw_error_card
                    error.reason == null -> R.string.error_generic_error
                    // This parses as K31 || (blocked && (K21 || K98)). K31 always blocks, while
                    // K21 and K98 block only once the session is already marked blocked. For
                    // example, K21 on an unblocked session falls to the else branch and returns
                    // unhandled with no message.
                    error.reason == "K31" || isSessionBlocked.value &&
                            (error.reason == "K21" || error.reason == "K98") -> {
                        isSessionBlocked.value = true
                        R.string.log_in_failure_user_blocked
                    }
                    else -> {
                        isError = false
                        null
                    }
                }
                else -> {
                    isError = false
                    null
                }
            }
            return RegainAccessLegacyErrorData(isHandled = isError, errorMessageResource = errorMessageResource)
        }
    }
}
