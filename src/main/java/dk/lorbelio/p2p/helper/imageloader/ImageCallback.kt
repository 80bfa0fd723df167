/*
 * Bridges the backend's callback-style image request to a suspended coroutine. The fetcher creates
 * one of these around its continuation, and each result method resumes that continuation with
 * either the image or the error.
 */
package dk.lorbelio.p2p.helper.imageloader

import com.obnefen.tmf.core.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.DbBackendException
import dk.lorbelio.p2p.service.backend.FragmentCallbackAdapter
import dk.lorbelio.p2p.service.model.Image
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

/**
 * Callback that hands the result of a backend image request to a coroutine continuation
 */
class ImageCallback(
        private val continuation: CancellableContinuation<Image?>,
) : FragmentCallbackAdapter<Image>() {
    override fun onSuccessResult(result: ServiceResult2<Image>) {
        continuation.resume(result.data)
    }

    override fun onErrorResult(result: ServiceResult2<Image>) {
        val exception = result.exception

        val beError = exception as? DbBackendException
        // This reason and code pair is logged only briefly, while every other failure is logged
        // wrapped with its cause; both still fail the waiting coroutine below.
        if (beError?.reason == "04" && beError.code == 5000017) {
            Timber.d("Image not found")
        } else {
            Timber.d(Exception("Failed to load image", exception))
        }

        continuation.resumeWithException(exception)
    }
}
