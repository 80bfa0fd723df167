/*
 * Checks the edit home delivery form in two stages. HomeAddressValidator checks the address and
 * records its outcome in a local flag. Validator checks the phone number and email. onValidForm
 * gets the address, email and an Alias made from the phone number only when both stages pass;
 * otherwise onInvalidForm runs.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.home

import alias.AliasTypeResolver
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.feature.online.delivery.registration.home.HomeAddressValidator
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import dk.lorbelio.p2p.helper.StringUtils
import validation.Validator

object EditHomeAddressValidator {

    fun validate(
        email: String,
        phoneNumber: String,
        address: Address.Home,
        onMissingEmail: () -> Unit,
        onInvalidEmail: () -> Unit,
        onMissingPhoneNumber: () -> Unit,
        onInvalidPhoneNumber: () -> Unit,
        onMissingCity: () -> Unit,
        onMissingZipCode: () -> Unit,
        onMissingAddressLine1: () -> Unit,
        onMissingLastName: () -> Unit,
        onMissingFirstName: () -> Unit,
        onInvalidForm: () -> Unit,
        onValidForm: (address: Address.Home, email: String, alias: Alias) -> Unit
    ) {
        // Set by the address validation callbacks below
        var isValidAddress = false

        // The outcome is read from isValidAddress afterwards, so it only counts if onValidForm or
        // onInvalidForm is called before this call returns; otherwise the flag stays false and the
        // form is invalid.
        HomeAddressValidator.validate(
            address = address,
            onMissingCity = onMissingCity,
            onMissingZipCode = onMissingZipCode,
            onMissingAddressLine1 = onMissingAddressLine1,
            onMissingLastName = onMissingLastName,
            onMissingFirstName = onMissingFirstName,
            onInvalidForm = {
                isValidAddress = false
            },
            onValidForm = {
                isValidAddress = true
            }
        )

        // Validator.validate is the left operand of &&, so the phone and email checks and their
        // callbacks always run, even when the address already failed.
        val isValid = Validator.validate(
            { !AliasTypeResolver.isPhoneNumber(phoneNumber, true) } to onInvalidPhoneNumber,
            { phoneNumber.isBlank() } to onMissingPhoneNumber,
            { !StringUtils.isValidEmail(email) } to onInvalidEmail,
            { email.isBlank() } to onMissingEmail
        ) && isValidAddress

        if (isValid) {
            // The phone number is passed as typed, and the alias type is always PrivatePayment.
            onValidForm(address, email, Alias(phoneNumber, AliasType.PrivatePayment))
        } else {
            onInvalidForm()
        }
    }
}
