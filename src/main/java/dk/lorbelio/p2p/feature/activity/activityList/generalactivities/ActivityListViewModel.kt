package dk.lorbelio.p2p.feature.activity.activityList.generalactivities

import androidx.lifecycle.MutableLiveData
import dk.lorbelio.p2p.feature.online.payment.repository.PaymentDetailsState
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.model.PaymentDetailsWrapper
import io.reactivex.functions.Action
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityListViewModel {
        private suspend fun rejectOnlinePayment(
                result: MutableLiveData<Any>,
                paymentId: String,
                requestId: String
        ) {
                val flow = paymentRepository.getOnlinePaymentReceipt(paymentId, requestId)
                flow.collect(LiveDataEmitter(result))
        }

        private class LiveDataEmitter(private val result: MutableLiveData<Any>) : FlowCollector<Any> {
                override suspend fun emit(value: Any) {
                        // LiveData.setValue must run on the main thread, so this flow has to be
                        // collected there. Each emitted value replaces the previous one.
                        result.value = value
                }
        }

        private suspend fun loadOnlinePaymentRejectionData(
                result: MutableLiveData<Any>,
                paymentId: String,
                requestId: String
        ) {
                val flow = paymentRepository.getOnlinePaymentData(paymentId)
                val mappedFlow = MappedRejectionFlow(flow, paymentId, requestId)
                // Suspends until the upstream flow completes.
                mappedFlow.collect(RejectionDataEmitter(result))
        }

        private class RejectionDataEmitter(
                private val result: MutableLiveData<Any>
        ) : FlowCollector<Any> {
                override suspend fun emit(value: Any) {
                        // Same main-thread rule as LiveDataEmitter. Each rejection item overwrites
                        // the last.
                        result.value = value
                }
        }

        // Wraps each payment state together with the ids it was requested for
        private class MappedRejectionFlow(
                private val flow: Flow<PaymentDetailsState>,
                private val paymentId: String,
                private val requestId: String
        ) : Flow<OnlinePaymentRejectionData> {
                override suspend fun collect(
                        collector: FlowCollector<OnlinePaymentRejectionData>
                ) {
                        // Emits one wrapped item per upstream state, in order. An empty upstream
                        // emits nothing and leaves the LiveData unchanged.
                        flow.collect { onlinePayment ->
                                collector.emit(
                                        OnlinePaymentRejectionData(onlinePayment, paymentId, requestId)
                                )
                        }
                }
        }

        private class EmptyRunnableC : Action {
        override fun run() {}
}

        private inner class ResetPaymentActionRunnable(
                private val action: PosPaymentService.RequestAction
        ) : Action {
                override fun run() {
                when (action) {
                // Null clears the stored result so observers see a reset. Actions other than
                // DELETE and REJECT leave both results untouched.
                PosPaymentService.RequestAction.DELETE -> deleteActionResult.setValue(null)
                PosPaymentService.RequestAction.REJECT -> rejectActionResult.setValue(null)
                else -> {}
                }
                }
        }

        private class PaymentDetailsHandler(
                private val key: String,
                private val type: String,
                private val viewModel: ActivityListViewModel
        ) : Function1<ServiceResult2<*>, Unit> {
                override fun invoke(result: ServiceResult2<*>) {
                        handlePaymentResult(result)
                }

                private fun handlePaymentResult(result: ServiceResult2<*>) {
                        // Non-null cast: if the data is null or of another type, this throws
                        // before any field is set.
                        val paymentDetailsWrapper = result.data as PaymentDetailsWrapper
                        val payment = paymentDetailsWrapper.payment
                        // Key and type are written onto the payment before branching, so whichever
                        // view is chosen receives them.
                        payment.key = key
                        payment.type = type
                        
                        // Payments of subtype "ER" are reported as an error instead of being shown
                        if (payment.subType == "ER") {
                                viewModel.tracker.setValue(ActivityError.GENERAL)
                        } else if (viewModel.isPaymentDetailsPending(payment)) {
                                // Pending payments open the details view. Every other payment not
                                // of subtype "ER" goes to cancellation.
                                viewModel.showPaymentDetails(payment)
                        } else {
                                viewModel.showPaymentCancellation(payment)
                        }
                }
        }

        private class EmptyRunnableB : Action {
        override fun run() {}
}

        private class EmptyRunnableA : Action {
        override fun run() {}
}

        private class EmptyRunnableD : Action {
        override fun run() {}
}
}
