package dk.lorbelio.p2p.feature.missingaddress.service.model

import androidx.annotation.Keep

/**
 * The answer of document/address-country-codes: the countries an address may lie in, and the one
 * the address form preselects.
 */
@Keep
data class CountriesResponse(
    val countries: List<Country>,
    val defaultCountry: Country?
)
