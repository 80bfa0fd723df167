package dk.lorbelio.p2p.feature.online.delivery.service

import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import io.reactivex.Observable

/**
 * Looks up Danish addresses: whether an address exists, and suggestions for city names, street names (with or
 * without the house number) and zip codes.
 */
interface AddressLookupService {
    fun isAddressValid(streetName: String, houseNumber: String, floor: String, side: String, postCode: String): Observable<Boolean>

    fun saveAddressLookup(address: Address): Observable<Boolean>

    fun getCityNames(cityBase: String): Observable<List<String>>

    fun getStreetNames(streetNameBase: String): Observable<List<String>>

    fun getStreetNamesWithNumber(streetNameWithNumber: String): Observable<List<String>>

    fun getZipCodes(zipCodeBase: String): Observable<List<String>>
}
