package text

import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.http.HttpClient
import dk.lorbelio.p2p.service.backend.rx.JsonRequest
import dk.lorbelio.p2p.service.model.SharePointText
import io.reactivex.Observable

/**
 * Reads a content page through the backend's Customer module, the page named by its id.
 */
class BackendTextService(private val backend: HttpClient) : TextService {

    override fun getPublicSharePointText(pageId: String): Observable<ServiceResult2<SharePointText>> {
        return JsonRequest.newBuilder<SharePointText>(backend, "Customer/GetSharepointText")
            .setResponseClass(SharePointText::class.java)
            .observePost(mapOf("PageId" to pageId))
    }
}
