/*
 * Turns an error result into a generic claim failure and keeps its service error.
 */
package dk.lorbelio.p2p.feature.gifts.receive

fun ErrorResult.toClaimFailure(): ClaimResult = when (this) {
    is ErrorResult.UnknownServiceError -> ClaimResult.ClaimFailure.GenericError(
        this.serviceError
    )
}
