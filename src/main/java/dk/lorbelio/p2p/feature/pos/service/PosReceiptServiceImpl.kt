/*
 * Fetches a point-of-sale receipt by id over HTTP on the injected dispatcher and turns the
 * response into a ServiceResult. Any service failure becomes PosReceiptError.UnknownServiceError.
 */
package dk.lorbelio.p2p.feature.pos.service

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.http.HttpClient
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PosReceiptServiceImpl(private val ioDispatcher: CoroutineDispatcher) : PosReceiptService {
    override suspend fun fetchReceipt(receiptId: String): ServiceResult<PosReceipt, PosReceiptError.UnknownServiceError> =
        withContext(ioDispatcher) {
            // For id abc the request path is pos-receipts-restapi/api/v2/receipts/abc. IDENTITY
            // keeps JSON field names exactly as declared in PosReceipt.
            val response = build<PosReceipt>(executor, path("receipts/$receiptId"), FieldNamingPolicy.IDENTITY)
                .setResponseClass(PosReceipt::class.java)
                .get()
            response.toServiceResult { PosReceiptError.UnknownServiceError(it) }
        }

    /**
     * Read from the application singleton on every access rather than stored in the service.
     */
    private val executor: HttpClient
        get() = BaseApplication.getInstance().intrepidBackend

    private fun path(path: String): String = "pos-receipts-restapi/api/v2/$path"
}
