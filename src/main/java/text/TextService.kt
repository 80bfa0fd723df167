package text

import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.model.SharePointText
import io.reactivex.Observable

/**
 * Texts that the content pages of the backend hold, read before or after log-in.
 */
interface TextService {
    fun getPublicSharePointText(pageId: String): Observable<ServiceResult2<SharePointText>>
}
