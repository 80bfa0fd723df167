/*
 * Checks a delivery registration form made of an email, its repeated entry and a MainframeAddress,
 * and reports each problem through its own callback. Each check is a lambda that is true when
 * something is wrong, paired with the callback for that problem. All pairs go to validate, whose
 * Boolean result picks onValidForm or onInvalidForm. The caller owns all reactions, so this object
 * keeps no state.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.home.mainframe

import dk.lorbelio.p2p.feature.online.delivery.repository.mainframe.MainframeAddress
import dk.lorbelio.p2p.helper.StringUtils
import validation.validate
import java.util.Locale

object FormValidator {
    @Suppress("ComplexCondition")
    fun validateForm(
        email: String,
        repeatEmail: String,
        address: MainframeAddress,
        onMissingCity: () -> Unit,
        onMissingZipCode: () -> Unit,
        onMissingStreetName: () -> Unit,
        onEmailsDoNotMatch: () -> Unit,
        onInvalidEmail: () -> Unit,
        onMissingRepeatEmail: () -> Unit,
        onMissingEmail: () -> Unit,
        onMissingEmailAndRepeatEmail: () -> Unit,
        onInvalidForm: () -> Unit,
        onMissingLastName: () -> Unit,
        onMissingFirstName: () -> Unit,
        onValidForm: (address: MainframeAddress, confirmedEmail: String) -> Unit
    ) {
        if (
            validate(
                { address.city.isBlank() } to onMissingCity,
                { address.zipCode.isBlank() } to onMissingZipCode,
                { address.streetName.isBlank() } to onMissingStreetName,
                {
                    email.lowercase(Locale.getDefault()) != repeatEmail.lowercase(Locale.getDefault())
                } to onEmailsDoNotMatch,
                { !StringUtils.isValidEmail(email) } to onInvalidEmail,
                { repeatEmail.isBlank() } to onMissingRepeatEmail,
                { email.isBlank() } to onMissingEmail,
                { email.isBlank() && repeatEmail.isBlank() } to onMissingEmailAndRepeatEmail,
                { address.surname.isNullOrBlank() } to onMissingLastName,
                { address.firstName.isNullOrBlank() } to onMissingFirstName
            )
        ) {
            // Only email, as typed, is passed on as the confirmed address; repeatEmail serves just
            // the checks above.
            onValidForm(address, email)
        } else {
            onInvalidForm()
        }
    }
}
