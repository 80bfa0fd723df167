/*
 * Calls the toast REST endpoints on the shared backend: it fetches the toast list with GET, and
 * marks one toast acknowledged or closed with body-less PATCH requests. Each call switches to the
 * injected dispatcher and builds a request from the backend, a path and identity field naming. It
 * then maps the raw result to a ServiceResult without changing the value.
 */
package dk.lorbelio.p2p.feature.actionabletoast.service

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.actionabletoast.service.model.ToastsDataResponse
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ToastsServiceImpl(
    private val ioDispatcher: CoroutineDispatcher
) : ToastService {

    /**
     * Read from the application singleton on each access, so each request uses whatever backend
     * the application holds at that moment.
     */
    private val intrepidBackend: IntrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend

    companion object {}

    override suspend fun fetchToasts(): ServiceResult<ToastsDataResponse, ServiceError> {
        // withContext suspends the caller until the request on ioDispatcher finishes, then returns
        // its mapped result.
        return withContext(ioDispatcher) {
            val result = build<ToastsDataResponse>(
                intrepidBackend,
                "notificationservice-toasts-restapi/api/v1/app/toasts",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(ToastsDataResponse::class.java)
                .get()
            result.toServiceResult { it }
        }
    }

    override suspend fun acknowledgeToast(toastId: String): ServiceResult<Unit, ServiceError> {
        return withContext(ioDispatcher) {
            val result = build<Unit>(
                intrepidBackend,
                "notificationservice-toasts-restapi/api/v1/app/toasts/$toastId/acknowledge",
                FieldNamingPolicy.IDENTITY
            )
                .patch(null)
            result.toServiceResult { it }
        }
    }

    override suspend fun closeToast(toastId: String): ServiceResult<Unit, ServiceError> {
        return withContext(ioDispatcher) {
            val result = build<Unit>(
                intrepidBackend,
                "notificationservice-toasts-restapi/api/v1/app/toasts/$toastId/close",
                FieldNamingPolicy.IDENTITY
            )
                .patch(null)
            result.toServiceResult { it }
        }
    }
}
