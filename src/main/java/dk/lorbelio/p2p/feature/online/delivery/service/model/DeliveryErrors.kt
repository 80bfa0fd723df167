package dk.lorbelio.p2p.feature.online.delivery.service.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * OutdatedApp: the service no longer serves this app version (error code 3000).
 */
sealed class GetUserDeliveryDataResponseError {
    abstract val serviceError: ServiceError

    data class OutdatedApp(override val serviceError: ServiceError) : GetUserDeliveryDataResponseError()
    data class Unknown(override val serviceError: ServiceError) : GetUserDeliveryDataResponseError()
}

sealed class DeleteAddressError {
    abstract val serviceError: ServiceError

    data class Unknown(override val serviceError: ServiceError) : DeleteAddressError()
}

sealed class CreateAddressError {
    abstract val serviceError: ServiceError

    data class Unknown(override val serviceError: ServiceError) : CreateAddressError()
}

sealed class SaveAddressError {
    abstract val serviceError: ServiceError

    data class Unknown(override val serviceError: ServiceError) : SaveAddressError()
}
