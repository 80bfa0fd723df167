/*
 * Three extension functions turn each of the four GiftDeliveryError cases into the matching
 * Failure case of the domain, UI and view state types, passing the same ServiceError along
 * unchanged. Each when is exhaustive over the sealed class, so adding an error case breaks
 * compilation until all three mappers handle it.
 */
package dk.lorbelio.p2p.feature.gifts.deliveryoptions

/**
 * Maps a service error to the matching failure state.
 */
fun GiftDeliveryError.toGiftDeliveryState(): GiftDeliveryState = when (this) {
    is GiftDeliveryError.Generic -> GiftDeliveryState.Failure.UnknownServiceError(this.serviceError)
    is GiftDeliveryError.CannotReceiveOwnGift -> GiftDeliveryState.Failure.CannotReceiveOwnGift(this.serviceError)
    is GiftDeliveryError.RecipientBlocked -> GiftDeliveryState.Failure.RecipientBlocked(this.serviceError)
    is GiftDeliveryError.OnePerRecipientLimit -> GiftDeliveryState.Failure.OnePerRecipientLimit(this.serviceError)
}
/**
 * Generic maps to UnknownServiceError, not GenericError; this mapper never yields Idle,
 * GenericError or UnknownUserError.
 */
fun GiftDeliveryError.toGiftDeliveryUiState(): GiftDeliveryUiState = when (this) {
    is GiftDeliveryError.Generic -> GiftDeliveryUiState.Failure.UnknownServiceError(this.serviceError)
    is GiftDeliveryError.CannotReceiveOwnGift -> GiftDeliveryUiState.Failure.CannotReceiveOwnGift(this.serviceError)
    is GiftDeliveryError.RecipientBlocked -> GiftDeliveryUiState.Failure.RecipientBlocked(this.serviceError)
    is GiftDeliveryError.OnePerRecipientLimit -> GiftDeliveryUiState.Failure.OnePerRecipientLimit(this.serviceError)
}
/**
 * Mirrors the UI mapping, so a RecipientBlocked error becomes Failure.RecipientBlocked holding its
 * ServiceError.
 */
fun GiftDeliveryError.toGiftDeliveryViewState(): GiftDeliveryViewState = when (this) {
    is GiftDeliveryError.Generic -> GiftDeliveryViewState.Failure.UnknownServiceError(this.serviceError)
    is GiftDeliveryError.CannotReceiveOwnGift -> GiftDeliveryViewState.Failure.CannotReceiveOwnGift(this.serviceError)
    is GiftDeliveryError.RecipientBlocked -> GiftDeliveryViewState.Failure.RecipientBlocked(this.serviceError)
    is GiftDeliveryError.OnePerRecipientLimit -> GiftDeliveryViewState.Failure.OnePerRecipientLimit(this.serviceError)
}
