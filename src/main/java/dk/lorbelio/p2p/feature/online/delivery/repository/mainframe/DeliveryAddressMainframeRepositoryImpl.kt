/*
 * Exposes Rx-based address, address-lookup and customer services as suspend functions for
 * MainframeDeliveryDataSource. Each method switches to ioDispatcher, blocks for the first emission
 * of an observable, and maps the service result into a sealed result type. A result where
 * isSuccess holds becomes the success branch; any other result becomes a failure that carries
 * result.error. Exceptions thrown while blocking or mapping are caught and returned as a generic
 * failure instead of being thrown. createHomeAddress is the only method that chains two service
 * calls, passing the lookup outcome into address creation.
 */
package dk.lorbelio.p2p.feature.online.delivery.repository.mainframe

import dk.lorbelio.p2p.feature.online.delivery.repository.EmailValidationResult
import dk.lorbelio.p2p.feature.online.delivery.service.AddressLookupService
import dk.lorbelio.p2p.feature.online.delivery.service.AddressService
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.DbBackendException
import dk.lorbelio.p2p.service.model.Address
import dk.lorbelio.p2p.service.model.AddressIdResponse
import dk.lorbelio.p2p.utils.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Holds no mutable state; the injected services are used per call, and only getEmail uses
 * userService.
 */
class DeliveryAddressMainframeRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val userService: CustomerService,
    private val addressService: AddressService,
    private val danishAddressValidationService: AddressLookupService
) : MainframeDeliveryDataSource {

    /**
     * Runs on ioDispatcher because blockingFirst holds the calling thread until the observable
     * emits. On success, result.data is wrapped unchanged; otherwise result.error is passed to
     * Generic, whose throwable is nullable.
     */
    override suspend fun getAddresses(): AddressesResult = withContext(ioDispatcher) {
        try {
            val result = addressService.getAddressesObservable().blockingFirst()
            when {
                result.isSuccess -> AddressesResult.Success(result.data)
                else -> AddressesResult.Failure.Generic(result.error)
            }
        } catch (e: Exception) {
            // Logged at debug level only; the caller learns of the exception solely through
            // Failure.Generic.
            Timber.d(e)
            AddressesResult.Failure.Generic(e)
        }
    }

    /**
     * The try wraps withContext, so an exception from either blocking call ends in GenericFailure
     * after a debug log. On success, the AddressIdResponse data is dropped and Empty is returned.
     */
    override suspend fun createHomeAddress(address: MainframeAddress, phoneNumber: String, preferElectronic: Boolean): EmailValidationResult =
        try {
            withContext(ioDispatcher) {
                // Validation must finish before creation because its outcome is sent as
                // preferDanishRoute; if it throws, no create request is made.
                val isValidAddress = danishAddressValidationService.isAddressValid(
                    streetName = address.streetName,
                    houseNumber = address.houseNumber,
                    floor = address.floor,
                    side = address.door,
                    postCode = address.zipCode
                ).blockingFirst()

                val response: ServiceResult2<AddressIdResponse> = addressService.createAddressRx(
                    firstName = address.firstName,
                    secondName = address.surname,
                    middleName = null,
                    maidenName = null,
                    street = address.streetName,
                    houseNumber = address.houseNumber,
                    floor = address.floor,
                    side = address.door,
                    postCode = address.zipCode,
                    city = address.city,
                    email = phoneNumber,
                    phoneNumber = AppPreferences.getInstance().getPhoneNumber(),
                    preferDanishRoute = isValidAddress,
                    preferElectronic = preferElectronic
                ).blockingFirst()

                when {
                    response.isSuccess -> EmailValidationResult.Empty
                    else -> {
                        val error = response.error
                        when {
                            // Only a DbBackendException with code 100 and reason "04" becomes
                            // InvalidEmailFailure; any other error, including a null one, becomes
                            // GenericFailure.
                            error is DbBackendException && error.code == 100 && error.reason == "04" -> {
                                // The localized message is exposed only when the error is
                                // retryable; otherwise message is null, though the exception is
                                // still attached.
                                EmailValidationResult.Failure.InvalidEmailFailure(
                                    message = if (error.isRetryable) error.localizedMessage else null,
                                    throwable = error
                                )
                            }
                            else -> EmailValidationResult.Failure.GenericFailure(error)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d(e)
            EmailValidationResult.Failure.GenericFailure(e)
        }

    /**
     * Unlike getAddresses, this method does not log failures: an exception thrown while blocking
     * or mapping becomes GenericFailure without a log entry.
     */
    override suspend fun getIdentityAddress(): IdentityAddressResult = withContext(ioDispatcher) {
        try {
            val result: ServiceResult2<Address> = addressService.getCprAddressObservable().blockingFirst()
            when {
                result.isSuccess -> {
                    val data = result.data
                    with(data) {
                        // Maps the identity address onto MainframeAddress. zipCode becomes a plain string
                        // and countryCode fills country.
                        val address = MainframeAddress(
                            firstName = firstName,
                            surname = surname,
                            streetName = street,
                            houseNumber = houseNo,
                            floor = storey,
                            door = door,
                            zipCode = zipCode.toPlainString(),
                            city = city,
                            country = countryCode,
                        )
                        IdentityAddressResult.Success(address)
                    }
                }

                else -> IdentityAddressResult.Failure.GenericFailure(result.error)
            }
        } catch (e: Exception) {
            IdentityAddressResult.Failure.GenericFailure(e)
        }
    }

    /**
     * Only the email string is taken from the result data; caught exceptions are returned without
     * logging.
     */
    override suspend fun getEmail(): EmailResult = withContext(ioDispatcher) {
        try {
            val result = userService.observeEmail().blockingFirst()
            when {
                result.isSuccess -> EmailResult.Success(result.data.email)
                else -> EmailResult.Failure.Generic(result.error)
            }
        } catch (e: Exception) {
            EmailResult.Failure.Generic(e)
        }
    }
}
