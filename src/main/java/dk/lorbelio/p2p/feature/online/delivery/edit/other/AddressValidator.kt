/*
 * Checks that the required fields of an other-type address are not blank by handing each check,
 * paired with its missing-field callback, to Validator.validate. The boolean it returns picks
 * either onValidForm, which receives the same address, or onInvalidForm.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.other

import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import validation.Validator

object AddressValidator {
    fun validate(
        address: Address.Other,
        onMissingFirstName: () -> Unit,
        onMissingLastName: () -> Unit,
        onMissingCity: () -> Unit,
        onMissingZipCode: () -> Unit,
        onMissingAddressLine1: () -> Unit,
        onInvalidForm: () -> Unit,
        onValidForm: (Address.Other) -> Unit
    ) {
        // Each pair couples a missing-field check with the handler for that field.
        val isValid = Validator.validate(
            { address.city.isBlank() } to
                onMissingCity,
            { address.postalCode.isBlank() } to
                onMissingZipCode,
            { address.addressLine1.isBlank() } to
                onMissingAddressLine1,
            { address.lastName.isBlank() } to
                onMissingLastName,
            { address.firstName.isBlank() } to
                onMissingFirstName
        )
        // Exactly one of the two outcome callbacks runs per call, chosen only by the boolean from
        // Validator.
        if (isValid) {
            onValidForm(address)
        } else {
            onInvalidForm()
        }
    }
}
