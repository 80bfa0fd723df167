/*
 * Supplies autocomplete suggestions for city names, street names, street names with numbers and
 * zip codes. Each lookup reads the region configuration when it is called, not when the repository
 * is built. In the Danish region it passes the typed text to the lookup service and returns that
 * service's stream. In any other region it returns an Observable that emits one empty list and
 * completes, so callers can subscribe the same way in every region.
 */
package dk.lorbelio.p2p.feature.online.delivery.repository

import dk.lorbelio.p2p.feature.online.delivery.service.AddressLookupService
import dk.lorbelio.p2p.helper.RegionConfig
import io.reactivex.Observable

class AddressSuggestionRepository(private val danishAddressValidationService: AddressLookupService) {

    fun findCityNames(cityBase: String): Observable<List<String>> =
        if (RegionConfig.getInstance().isDanish()) {
            danishAddressValidationService.getCityNames(cityBase)
        } else {
            Observable.just(emptyList())
        }

    fun findStreetNames(streetNameBase: String): Observable<List<String>> =
        if (RegionConfig.getInstance().isDanish()) {
            danishAddressValidationService.getStreetNames(streetNameBase)
        } else {
            Observable.just(emptyList())
        }

    fun findStreetNamesWithNumber(streetNameWithNumber: String): Observable<List<String>> =
        if (RegionConfig.getInstance().isDanish()) {
            danishAddressValidationService.getStreetNamesWithNumber(streetNameWithNumber)
        } else {
            Observable.just(emptyList())
        }

    fun findZipCodes(zipCodeBase: String): Observable<List<String>> =
        if (RegionConfig.getInstance().isDanish()) {
            danishAddressValidationService.getZipCodes(zipCodeBase)
        } else {
            Observable.just(emptyList())
        }

}
