package dk.lorbelio.p2p.feature.online.delivery.repository.mainframe

sealed class IdentityAddressResult {
    data class Success(val address: MainframeAddress) : IdentityAddressResult()
    sealed class Failure : IdentityAddressResult() {
        data class GenericFailure(val error: Throwable?) : Failure()
    }
}
