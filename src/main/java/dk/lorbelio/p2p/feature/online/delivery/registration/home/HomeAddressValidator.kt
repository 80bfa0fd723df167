package dk.lorbelio.p2p.feature.online.delivery.registration.home

import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import validation.Validator

object HomeAddressValidator {

    /**
     * isBlank treats whitespace-only input such as "  " as missing. addressLine2 is never checked
     * and may stay empty.
     */
    fun validate(
        address: Address.Home,
        onMissingCity: () -> Unit,
        onMissingZipCode: () -> Unit,
        onMissingAddressLine1: () -> Unit,
        onMissingLastName: () -> Unit,
        onMissingFirstName: () -> Unit,
        onInvalidForm: () -> Unit,
        onValidForm: (Address.Home) -> Unit
    ) {
        // Each pair: a check that reports a missing field, and the callback run when it does
        val resultSuccess = Validator.validate(
            { address.city.isBlank() } to onMissingCity,
            { address.postalCode.isBlank() } to onMissingZipCode,
            { address.addressLine1.isBlank() } to onMissingAddressLine1,
            { address.lastName.isBlank() } to onMissingLastName,
            { address.firstName.isBlank() } to onMissingFirstName,
        )

        // onValidForm receives the same address only when Validator.validate reports success;
        // otherwise onInvalidForm runs.
        if (resultSuccess) {
            onValidForm(address)
        } else {
            onInvalidForm()
        }

    }
}
