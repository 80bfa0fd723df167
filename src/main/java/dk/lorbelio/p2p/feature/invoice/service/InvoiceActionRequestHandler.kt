/*
 * Answers invoice action requests for the home screen by turning the current invoice sign-up
 * status into a navigation target. For a Received request it blocks for the first value of the
 * sign-up observable, then routes to the invoice if signed up or to registration otherwise. A
 * failed or empty status becomes an error state, and any other request type becomes a failure
 * holding the loading state.
 */
package dk.lorbelio.p2p.feature.invoice.service

import dk.lorbelio.p2p.feature.actionrequest.model.ActionRequest
import dk.lorbelio.p2p.feature.actionrequest.service.ActionRequestHomeService
import dk.lorbelio.p2p.feature.home.HomeNavigation
import dk.lorbelio.p2p.feature.home.HomeState
import dk.lorbelio.p2p.feature.invoice.service.model.InvoiceSignedUp
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import timber.log.Timber

/**
 * Handles Invoice Action Requests by mapping the invoice sign-up state to a home navigation result.
 */
class InvoiceActionRequestHandler(
    private val invoiceService: InvoiceService
) : ActionRequestHomeService {
    override fun getRequestingSystem() = ActionRequest.RequestingSystem.Invoice

    override suspend fun fetchHomeData(
        data: Map<String, String>,
        type: ActionRequest.RequestType?
    ): ServiceResult<HomeNavigation, HomeState> {
        return when (type) {
            ActionRequest.RequestType.Received -> {
                // A missing invoice_id throws instead of returning a Failure, so the caller
                // receives an exception.
                val invoiceId = data["invoice_id"] ?: throw IllegalStateException("Invoice invoiceId can't be null")
                val invoiceResult = invoiceService.observeInvoiceSignedUp().blockingFirst()

                // Both success and non-null data are required before the payload is cast;
                // otherwise the result's error is mapped.
                if (invoiceResult?.isSuccess == true && invoiceResult.data != null) {
                    if ((invoiceResult.data as InvoiceSignedUp).isSignedUp) {
                        ServiceResult.Success(HomeNavigation.Invoice(invoiceId))
                    } else {
                        ServiceResult.Success(HomeNavigation.RegisterInvoice(invoiceId))
                    }
                } else {
                    ServiceResult.Failure(
                        HomeState.ErrorState(invoiceResult!!.error.toServiceError())
                    )
                }
            }
            else -> {
                Timber.w("Invalid request type for requesting system Invoice: $type")
                ServiceResult.Failure(HomeState.LoadingState)
            }
        }
    }

}
