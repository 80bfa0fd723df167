/*
 * Uploads receipt images by wrapping the callback-based PosPaymentService.requestReceiptImage in a
 * suspending call run on the injected dispatcher. sendUploadRequest suspends until
 * ImageUploadCallback resumes it with Success, which holds the returned image id, or with Error.
 * An exception thrown while starting the request is caught in uploadImage and converted to an
 * Error, so callers receive a result instead. Upload progress is dropped through a listener that
 * does nothing.
 */
package dk.lorbelio.p2p.feature.component.message.repository

import com.obnefen.tmf.core.service.ServiceResult2
import dk.lorbelio.p2p.feature.component.message.repository.model.UploadMessageImage
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.backend.FragmentCallbackAdapter
import dk.lorbelio.p2p.service.model.ReceiptImageResult
import dk.lorbelio.p2p.service.model.toServiceError
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

class MessageRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val moneyService: PosPaymentService
) : MessageImageRepository {
    override suspend fun uploadImage(receiptId: String, images: List<String>): UploadMessageImage {
        return withContext(ioDispatcher) {
            try {
                sendUploadRequest(receiptId, images)
            } catch (e: Exception) {
                Timber.d(e)
                UploadMessageImage.Error(e.toServiceError())
            }
        }
    }

    private suspend fun sendUploadRequest(receiptId: String, images: List<String>): UploadMessageImage =
        suspendCancellableCoroutine { cont ->
            moneyService.requestReceiptImage(
                ImageUploadCallback(cont),
                receiptId,
                images,
                NoOpProgressListener
            )
        }

    private class ImageUploadCallback(
        private val continuation: CancellableContinuation<UploadMessageImage>
    ) :
        FragmentCallbackAdapter<ReceiptImageResult>() {
        /**
         * Each callback resumes the continuation, and a second resume throws, so the service may
         * invoke only one of these callbacks, only once.
         */
        override fun onErrorResult(result: ServiceResult2<ReceiptImageResult>) {
            continuation.resume(
                UploadMessageImage.Error(result.exception.toServiceError())
            )
        }

        override fun onSuccessResult(result: ServiceResult2<ReceiptImageResult>) {
            continuation.resume(
                if (result.exception == null) {
                    UploadMessageImage.Success(result.data.imageId)
                } else {
                    UploadMessageImage.Error(result.exception.toServiceError())
                }
            )
        }
    }

    private object NoOpProgressListener : PosPaymentService.ProgressListener {
        override fun onProgress(progress: Int) {
        }
    }
}
