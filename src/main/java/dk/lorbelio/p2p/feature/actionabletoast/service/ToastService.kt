package dk.lorbelio.p2p.feature.actionabletoast.service

import dk.lorbelio.p2p.feature.actionabletoast.service.model.ToastsDataResponse
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult

/**
 * Suspend-style service. Each call completes with a ServiceResult that pairs its data type with
 * ServiceError.
 */
interface ToastService {
    suspend fun fetchToasts(): ServiceResult<ToastsDataResponse, ServiceError>

    suspend fun acknowledgeToast(toastId: String): ServiceResult<Unit, ServiceError>

    suspend fun closeToast(toastId: String): ServiceResult<Unit, ServiceError>
}
