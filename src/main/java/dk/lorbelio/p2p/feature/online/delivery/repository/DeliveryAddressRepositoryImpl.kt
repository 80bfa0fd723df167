package dk.lorbelio.p2p.feature.online.delivery.repository

import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserDeliveryData
import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserIdentityData
import dk.lorbelio.p2p.feature.online.delivery.service.AddressLookupService
import dk.lorbelio.p2p.feature.online.delivery.service.DeliveryApi
import dk.lorbelio.p2p.feature.online.delivery.service.model.CreateAddressError
import dk.lorbelio.p2p.feature.online.delivery.service.model.DeleteAddressError
import dk.lorbelio.p2p.feature.online.delivery.service.model.GetUserDeliveryDataResponseError
import dk.lorbelio.p2p.feature.online.delivery.service.model.SaveAddressError
import dk.lorbelio.p2p.feature.online.delivery.service.model.SaveUserDataRequest
import dk.lorbelio.p2p.feature.online.delivery.service.model.getCreateAddressRequest
import dk.lorbelio.p2p.feature.online.delivery.service.model.toSaveAddressRequest
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.model.ServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber
import util.exhaustive

class DeliveryAddressRepositoryImpl(
  private val ioDispatcher: CoroutineDispatcher,
  private val deliveryService: DeliveryApi,
  private val danishAddressValidationService: AddressLookupService,
  private val countryHelper: RegionConfig
) : DeliveryRepository {
  override suspend fun getUserDeliveryData(version: String?): UserDeliveryDataResult {
    return when (val result = deliveryService.getUserDeliveryData(version)) {
      is ServiceResult.Success -> {
        val response = result.data
        UserDeliveryDataResult.Success(
          userDeliveryData = UserDeliveryData(
            userIdentityData = UserIdentityData(
              address = response.identityAddress?.let {
                it.toIdentityAddress()
              },
              email = response.identityEmail
            ),
            deliveryAddresses = response.deliveryAddresses.toAddresses(
              response.preferredDeliveryAddressId
            ),
            email = response.email.orEmpty(),
            phone = response.phone.orEmpty()
          )
        )
      }
      is ServiceResult.Failure -> {
        when (val error = result.error) {
          is GetUserDeliveryDataResponseError.OutdatedApp -> {
            // An outdated app maps to Failure.Empty, which carries no service error, unlike
            // Unknown.
            UserDeliveryDataResult.Failure.Empty
          }
          is GetUserDeliveryDataResponseError.Unknown -> {
            UserDeliveryDataResult.Failure.GenericFailure(
              serviceError = error.serviceError
            )
          }
        }.exhaustive
      }
    }.exhaustive
  }

  override suspend fun deleteAddress(addressId: String): ServiceErrorResult {
    return when (val result = deliveryService.deleteAddress(addressId)) {
      is ServiceResult.Success -> {
        // A successful delete carries no data, so it maps to Empty.
        ServiceErrorResult.Empty
      }
      is ServiceResult.Failure -> {
        when (val error = result.error) {
          is DeleteAddressError.Unknown -> {
            ServiceErrorResult.Failure.GenericFailure(
              serviceError = error.serviceError
            )
          }
        }.exhaustive
      }
    }
  }

  override suspend fun useIdentityAddressAsHome(useIdentityAddressAsHome: Boolean): ServiceState {
    // Only the first field of SaveUserDataRequest is given here. Every other field takes its
    // default.
    return when (val saveUserDataResult = deliveryService.saveUserData(SaveUserDataRequest(useIdentityAddressAsHome))) {
      is ServiceResult.Success -> ServiceState.Idle
      is ServiceResult.Failure -> ServiceState.Failure
        .GenericFailure(serviceError = saveUserDataResult.error.serviceError)
    }.exhaustive
  }

  override suspend fun setPreferredDeliveryAddress(addressId: String): ServiceOutcome {
    // Only preferredDeliveryAddressId is set by name. The rest of the request keeps its defaults.
    return when (val saveUserDataResult = deliveryService.saveUserData(SaveUserDataRequest(preferredDeliveryAddressId = addressId))) {
      is ServiceResult.Success -> ServiceOutcome.Idle
      is ServiceResult.Failure -> ServiceOutcome.Failure
        .GenericFailure(serviceError = saveUserDataResult.error.serviceError)
    }.exhaustive
  }

  override suspend fun createAddress(address: Address): AddressResult {
    // Any exception thrown by the lookup or the create call becomes UnknownFailure after logging.
    // Service-reported errors become GenericFailure instead.
    return try {
      return when (val result = validateAndCreateAddress(address)) {
        is ServiceResult.Success -> {
          AddressResult.Success(addressId = result.data.addressId)
        }
        is ServiceResult.Failure -> {
          when (val error = result.error) {
            is CreateAddressError.Unknown -> AddressResult.Failure
              .GenericFailure(serviceError = error.serviceError)
          }.exhaustive
        }
      }
    } catch (e: Exception) {
      Timber.d(e)
      AddressResult.Failure.UnknownFailure(exception = e)
    }
  }

  override suspend fun saveEmail(email: String): AddressServiceResult {
    // Only the email field is set. Other fields keep their request defaults.
    return when (val addressResult = deliveryService.saveUserData(SaveUserDataRequest(email = email))) {
      is ServiceResult.Success -> AddressServiceResult.Empty
      is ServiceResult.Failure -> AddressServiceResult.Failure
        .GenericFailure(serviceError = addressResult.error.serviceError)
    }.exhaustive
  }

  override suspend fun saveAddress(address: Address): DeliveryResult {
    // Exceptions from the lookup, the save call or the null id check become UnknownFailure.
    // Service-reported errors become GenericFailure.
    return try {
      return when (val result = validateAndSaveAddress(address)) {
        is ServiceResult.Success -> DeliveryResult.Empty
        is ServiceResult.Failure -> {
          when (val error = result.error) {
            is SaveAddressError.Unknown -> DeliveryResult.Failure
              .GenericFailure(serviceError = error.serviceError)
          }.exhaustive
        }
      }
    } catch (e: Exception) {
      Timber.d(e)
      DeliveryResult.Failure.UnknownFailure(exception = e)
    }
  }

  override suspend fun saveUserData(
    useIdentityAddressAsHome: Boolean,
    alias: Alias,
    email: String,
    preferredDeliveryAddressId: String?
  ): ServiceOutcome {
    // The alias goes out with its country prefix, not as the raw alias.
    return when (val saveUserDataResult = deliveryService.saveUserData(
      SaveUserDataRequest(
        useIdentityAddressAsHome,
        alias.withCountryPrefix,
        email,
        preferredDeliveryAddressId
      )
    )) {
      is ServiceResult.Success -> ServiceOutcome.Idle
      is ServiceResult.Failure -> ServiceOutcome.Failure
        .GenericFailure(serviceError = saveUserDataResult.error.serviceError)
    }.exhaustive
  }

  /**
   * The lookup and the remote save both run on ioDispatcher, so the caller's context is never used
   * for the network work.
   */
  private suspend fun validateAndSaveAddress(address: Address) =
    withContext(ioDispatcher) {
      // Danish addresses are checked against the address validation service before saving
      if (countryHelper.isDanish()) {
        // The lookup result only picks the validationResult label. The save is sent whether it
        // comes back true or false.
        val isValidAddress = danishAddressValidationService.saveAddressLookup(address).blockingFirst()
        // A null id throws here. saveAddress catches it and returns UnknownFailure, so no request
        // is sent.
        val addressId = address.id!!
        val saveAddressRequest = address.toSaveAddressRequest(
          addressSource = "DaWa",
          validationResult = if (isValidAddress) "Valid" else "Invalid"
        )

        deliveryService.saveAddress(addressId, saveAddressRequest)
      } else {
        val addressId = address.id!!
        val saveAddressRequest = address.toSaveAddressRequest(
          addressSource = "None",
          validationResult = "NotValidated"
        )

        deliveryService.saveAddress(addressId, saveAddressRequest)
      }
    }

  /**
   * The lookup and the remote create both run on ioDispatcher. The request always carries
   * countryHelper.sgCountryCode, on both the Danish and the other branch.
   */
  private suspend fun validateAndCreateAddress(address: Address) =
    withContext(ioDispatcher) {
      // Danish addresses are checked against the address validation service before creating
      if (countryHelper.isDanish()) {
        // As with saving, an address the lookup reports as not valid is still created, labelled
        // "Invalid".
        val isValidAddress = danishAddressValidationService.saveAddressLookup(address).blockingFirst()
        val createAddressRequest = address.getCreateAddressRequest(
          addressSource = "DaWa",
          validationResult = if (isValidAddress) "Valid" else "Invalid",
          countryCode = countryHelper.sgCountryCode
        )
        deliveryService.createAddress(createAddressRequest)
      } else {
        val createAddressRequest = address.getCreateAddressRequest(
          addressSource = "None",
          validationResult = "NotValidated",
          countryCode = countryHelper.sgCountryCode
        )
        deliveryService.createAddress(createAddressRequest)
      }
    }
}
