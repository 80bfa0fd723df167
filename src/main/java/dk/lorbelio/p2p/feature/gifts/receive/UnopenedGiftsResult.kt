/*
 * Result of asking for unopened gifts: a count with the gift ids, a service error, or a thrown
 * exception.
 */
package dk.lorbelio.p2p.feature.gifts.receive

sealed class UnopenedGiftsResult {
    data class Success(val count: Int, val unopenedGiftIds: List<String>) :
        UnopenedGiftsResult()

    data class ServiceError(val serviceError: dk.lorbelio.p2p.service.model.ServiceError) : UnopenedGiftsResult()
    data class Error(val throwable: Throwable) : UnopenedGiftsResult()
}
