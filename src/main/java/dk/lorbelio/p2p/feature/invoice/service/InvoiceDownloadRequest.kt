/*
 * Downloads a resource as raw bytes through the application's backend. The backend call issues a
 * GET on the given path with a byte-array response wrapper, and parsing hands that same wrapper
 * back to the callback.
 */
package dk.lorbelio.p2p.feature.invoice.service

import com.obnefen.tmf.core.network.backend.BackendException
import com.obnefen.tmf.core.network.http.ResponseWrapper
import com.obnefen.tmf.core.network.http.responsewrappers.ByteArrayResponse
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.service.backend.AsyncBackendTask
import dk.lorbelio.p2p.service.backend.FragmentCallback
import request.RequestParams

class InvoiceDownloadRequest(
    params: RequestParams?,
    callback: FragmentCallback<ByteArrayResponse>?
) : AsyncBackendTask<ByteArrayResponse>(params, callback) {
    @Throws(BackendException::class)
    override fun createBackendCall(path: String?): ResponseWrapper<*> =
        BaseApplication.getInstance().intrepidBackend.executeGetRequest(path, ByteArrayResponse())

    /**
     * The cast throws if the response is null or another wrapper type.
     */
    override fun parseResponse(response: ResponseWrapper<*>?): ByteArrayResponse =
        response as ByteArrayResponse
}
