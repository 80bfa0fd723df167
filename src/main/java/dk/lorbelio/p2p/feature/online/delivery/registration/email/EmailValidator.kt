/*
 * Checks an email address and its repeated entry for the delivery registration form and reports
 * the outcome through callbacks. Each private class is a check that returns true when its problem
 * is present. validate pairs every check with its error callback and hands the pairs to
 * Validator.validate. It then calls onValidForm with the email when that returns true, or
 * onInvalidForm otherwise.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.email

import dk.lorbelio.p2p.helper.StringUtils
import validation.Validator
import java.util.Locale

object EmailValidator {
    fun validate(
        email: String,
        repeatEmail: String,
        onMissingEmailAndRepeatEmail: () -> Unit,
        onMissingEmail: () -> Unit,
        onInvalidEmail: () -> Unit,
        onMissingRepeatEmail: () -> Unit,
        onEmailsDoNotMatch: () -> Unit,
        onInvalidForm: () -> Unit,
        onValidForm: (email: String) -> Unit
    ) {
        // Each check is paired with the callback for its error case
        if (Validator.validate(
                EmailsDoNotMatch(email, repeatEmail) to onEmailsDoNotMatch,
                RepeatEmailEmpty(repeatEmail) to onMissingRepeatEmail,
                InvalidEmail(email) to onInvalidEmail,
                EmailEmpty(email) to onMissingEmail,
                EmailAndRepeatEmailEmpty(email, repeatEmail) to onMissingEmailAndRepeatEmail
            )
        ) {
            onValidForm(email)
        } else {
            onInvalidForm()
        }
    }

    private class EmailAndRepeatEmailEmpty(private val email: String, private val repeatEmail: String) :
        () -> Boolean {
        override fun invoke(): Boolean =
            email.isBlank() && repeatEmail.isBlank()
    }

    private class EmailEmpty(private val email: String) : () -> Boolean {
        /**
         * isBlank treats whitespace-only input such as "   " as missing, not only the empty
         * string.
         */
        override fun invoke(): Boolean =
            email.isBlank()
    }

    private class InvalidEmail(private val email: String) : () -> Boolean {
        override fun invoke(): Boolean =
            !StringUtils.isValidEmail(email)
    }

    private class RepeatEmailEmpty(private val repeatEmail: String) : () -> Boolean {
        override fun invoke(): Boolean =
            repeatEmail.isBlank()
    }

    private class EmailsDoNotMatch(private val email: String, private val repeatEmail: String) : () -> Boolean {
        override fun invoke(): Boolean =
            email.toLowerCase(Locale.getDefault()) != repeatEmail.toLowerCase(Locale.getDefault())
    }
}
