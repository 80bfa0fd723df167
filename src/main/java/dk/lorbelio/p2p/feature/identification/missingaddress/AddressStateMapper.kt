/*
 * Maps each AddressState one-to-one onto the CountryScope value of the same name.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress

import app.action.CountryScope

fun AddressState.toAddressStateModel(): CountryScope = when (this) {
    AddressState.Abroad -> CountryScope.Abroad
    AddressState.Protected -> CountryScope.Protected
}
