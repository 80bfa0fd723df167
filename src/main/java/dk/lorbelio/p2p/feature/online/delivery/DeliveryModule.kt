/*
 * Builds the two delivery-address data sources by calling the concrete implementation constructors
 * directly. Both share an IO coroutine dispatcher and the danishAddressValidationService lookup.
 * The mainframe source also takes the customer and address services, while the delivery repository
 * takes DeliveryApi and RegionConfig. Each call creates a new instance, so any sharing of one
 * instance depends on the caller.
 */
package dk.lorbelio.p2p.feature.online.delivery

import dk.lorbelio.p2p.feature.online.delivery.repository.DeliveryAddressRepositoryImpl
import dk.lorbelio.p2p.feature.online.delivery.repository.DeliveryRepository
import dk.lorbelio.p2p.feature.online.delivery.repository.mainframe.DeliveryAddressMainframeRepositoryImpl
import dk.lorbelio.p2p.feature.online.delivery.repository.mainframe.MainframeDeliveryDataSource
import dk.lorbelio.p2p.feature.online.delivery.service.AddressLookupService
import dk.lorbelio.p2p.feature.online.delivery.service.AddressService
import dk.lorbelio.p2p.feature.online.delivery.service.DeliveryApi
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.CustomerService
import kotlinx.coroutines.CoroutineDispatcher

class DeliveryModule {

    fun provideMainframeRepository(
        ioDispatcher: CoroutineDispatcher,
        userService: CustomerService,
        addressService: AddressService,
        danishAddressValidationService: AddressLookupService
    ): MainframeDeliveryDataSource {
        return DeliveryAddressMainframeRepositoryImpl(ioDispatcher, userService, addressService, danishAddressValidationService)
    }

    fun provideDeliveryRepository(
        ioDispatcher: CoroutineDispatcher,
        deliveryService: DeliveryApi,
        danishAddressValidationService: AddressLookupService,
        countryHelper: RegionConfig
    ): DeliveryRepository {
        // Callers receive only the DeliveryRepository interface, so the implementation can change
        // without touching them.
        return DeliveryAddressRepositoryImpl(ioDispatcher, deliveryService, danishAddressValidationService, countryHelper)
    }
}
