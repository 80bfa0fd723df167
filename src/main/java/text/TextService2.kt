package text

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.azure.JsonRequest
import dk.lorbelio.p2p.service.backend.http.HttpClient
import dk.lorbelio.p2p.service.model.SharePointText
import io.reactivex.Observable
import org.json.JSONObject

/**
 * Reads a content page through the backend's Customer module, the page named by its id. The client
 * (the Module/Operation gateway's HttpBackend) sends to the URL it is given, so the path goes after
 * the public server's URL.
 */
class TextService2(private val backend: HttpClient) : TextService {

    override fun getPublicSharePointText(pageId: String): Observable<ServiceResult2<SharePointText>> {
        val request = JSONObject().put("Input", JSONObject().put("ModuleInput", JSONObject().put("PageId", pageId)))
        return JsonRequest.builderWithGson<SharePointText>(backend, BaseApplication.getInstance().backend.publicServerUrl + "Customer/GetSharepointText", FieldNamingPolicy.IDENTITY)
            .setResponseClass(SharePointText::class.java)
            .observePost(request)
    }
}
