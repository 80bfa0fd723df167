package dk.lorbelio.p2p.feature.request.repository.model

sealed class PrepareRequestResult {
    data class Success(val result: List<PreparedRequestPayer>) : PrepareRequestResult()
    data class Error(val error: PrepareRequestError) : PrepareRequestResult()
}
