package dk.lorbelio.p2p.feature.gifts.repository

import dk.lorbelio.p2p.feature.gifts.wrapping.GiftsWrappingItem

/**
 * Holds the result of fetching the gift wrapping items.
 */
sealed class GiftsWrappingResult {

    /**
     * The wrapping items were fetched successfully.
     * 
     * @param wrappingItems the list of wrapping items
     */
    data class Success(val wrappingItems: List<GiftsWrappingItem>) : GiftsWrappingResult()

    /**
     * The call to the service failed.
     */
    sealed class Failure: GiftsWrappingResult() {

        /**
         * The server returned a service specific error.
         *
         * @param serviceError the error description
         */
        data class ServiceError(val serviceError: dk.lorbelio.p2p.service.model.ServiceError) : Failure()

        /**
         * Any other error that happened when executing the service call.
         *
         * @param throwable the error that occurred
         */
        data class GenericError(val throwable: Throwable) : Failure()
    }
}
