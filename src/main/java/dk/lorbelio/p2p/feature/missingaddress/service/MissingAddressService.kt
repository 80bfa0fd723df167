package dk.lorbelio.p2p.feature.missingaddress.service

import dk.lorbelio.p2p.feature.missingaddress.service.ProofOfProtectedAddressResult.AddressSubmissionError
import dk.lorbelio.p2p.feature.missingaddress.service.ProofOfProtectedAddressResult.AddressSubmissionResponse
import dk.lorbelio.p2p.feature.missingaddress.service.model.CountriesResponse
import dk.lorbelio.p2p.service.model.ServiceResult

/**
 * The missing-address calls: the countries an address may lie in, and the two document uploads,
 * each with the image, the process id of the signed flow and the entered address.
 */
interface MissingAddressService {

    suspend fun getCountries(): ServiceResult<CountriesResponse, MissingAddressError>

    /**
     * Uploads a proof of a protected address.
     */
    suspend fun submitAddress(
        image: ByteArray,
        processId: String,
        address: String,
        postalCode: String,
        city: String,
        country: String
    ): ServiceResult<AddressSubmissionResponse, AddressSubmissionError>

    /**
     * Uploads a proof of an address abroad.
     */
    suspend fun submitAddressDocument(
        image: ByteArray,
        processId: String,
        address: String,
        postalCode: String,
        city: String,
        country: String
    ): ServiceResult<ProofOfAddressResult.Success, ProofOfAddressResult.Failure>
}
