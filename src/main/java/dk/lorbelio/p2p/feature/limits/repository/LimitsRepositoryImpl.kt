/*
 * Loads limits data by starting the cash-flow request and the pending-approval status request
 * together on the injected dispatcher, then merging their results. An exception while waiting on
 * either request, or a failed cash-flow result, turns into an error result. A failed
 * approval-status result also turns into an error, even when the cash flow succeeded. Otherwise
 * the approval flag combines the two sources with a logical OR.
 */
package dk.lorbelio.p2p.feature.limits.repository

import dk.lorbelio.p2p.feature.identification.fullid.service.FullIdService
import dk.lorbelio.p2p.feature.identification.fullid.service.IdentificationOutcome
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import util.exhaustive
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

class LimitsRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val moneyService: PosPaymentService,
    private val fullIdService: FullIdService
) : LimitsRepository {
    override suspend fun getLimitsData(): LimitsDataResult {
        return withContext(ioDispatcher) {
            // Both requests are started before either is awaited, so they run at the same time.
            val mainframeDataDeferred = async { moneyService.getCashFlow() }
            val intrepidDataDeferred = async { fullIdService.getPendingApprovalStatus() }

            val (mainframeData, pendingApprovalResult) = try {
                // blockingFirst blocks the dispatcher thread until the cash-flow source emits its
                // first item.
                mainframeDataDeferred.await().blockingFirst() to intrepidDataDeferred.await()
            } catch (exception: Exception) {
                Timber.e(
                    exception,
                    "Failed to fetch limits data."
                )
                // The labelled return leaves the whole withContext block at once, so no merging is
                // attempted.
                return@withContext LimitsDataResult.Error(exception.toServiceError())
            }

            return@withContext when {
                // The approval result is only looked at once the cash flow has succeeded;
                // otherwise it is ignored.
                mainframeData.isSuccess() -> {
                    val mainframeSuccessData = mainframeData.data
                    val pendingReview = mainframeSuccessData.isPendingReview()

                    // Declared without a value, so the compiler checks that the Success branch
                    // assigns it before it is used.
                    val intrepidPendingApproval: Boolean
                    when (pendingApprovalResult) {
                        is ServiceResult.Success -> {
                            intrepidPendingApproval = pendingApprovalResult.data.pendingApproval
                        }
                        is ServiceResult.Failure -> return@withContext when (val error = pendingApprovalResult.error) {
                            is IdentificationOutcome.UnknownError -> {
                                // An approval-status failure makes the whole call fail, even
                                // though the cash-flow data is already available.
                                error.serviceError.exhaustive
                                    .let(LimitsDataResult::Error)
                            }
                        }
                    }.exhaustive

                    // Example: intrepid false with mainframe pending review true gives
                    // isPendingApproval true; only both false gives false.
                    LimitsDataResult.Success(
                        LimitsData(
                            mainframeData = mainframeSuccessData,
                            // Pending approval: via Intrepid OR via mainframe
                            isPendingApproval = (intrepidPendingApproval || pendingReview)
                        )
                    )
                }
                else -> {
                    Timber.e(
                        mainframeData.error,
                        "Failed to fetch mainframe limits data."
                    )
                    // Here only the cash-flow error is logged and returned; the approval result is
                    // dropped.
                    LimitsDataResult.Error(mainframeData.error.toServiceError())
                }
            }
        }
    }
}
