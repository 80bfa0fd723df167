/*
 * Checks that a company address has a city, postal code, first address line and company name
 * filled in. Blank fields are reported through their own callbacks, and the overall outcome goes
 * to either onValidForm or onInvalidForm.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.company

import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import validation.Validator

object CompanyAddressValidator {

    fun validate(
        address: Address.Company,
        onMissingCompanyName: () -> Unit,
        onMissingCity: () -> Unit,
        onMissingZipCode: () -> Unit,
        onMissingAddressLine1: () -> Unit,
        onInvalidForm: () -> Unit,
        onValidForm: (Address.Company) -> Unit
    ) {
        // Each pair maps a "field is missing" check to the handler run when it holds
        if (Validator.validate(
                { address.city.isBlank() } to onMissingCity,
                { address.postalCode.isBlank() } to onMissingZipCode,
                { address.addressLine1.isBlank() } to onMissingAddressLine1,
                { address.company.isBlank() } to onMissingCompanyName
            )
        ) {
            // Reached when Validator.validate returns true; the same address object is passed on
            // for saving.
            onValidForm(address)
        } else {
            onInvalidForm()
        }
    }
}
