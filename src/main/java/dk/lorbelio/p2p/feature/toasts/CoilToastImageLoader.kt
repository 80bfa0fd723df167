/*
 * Loads promotional toast images with Coil. The manager subclass builds a request that writes the
 * image straight into the given ImageView and queues it on the context's shared image loader. A
 * private listener turns Coil's lifecycle events into the three plain callbacks passed in by the
 * toast manager. Loading is asynchronous, so the method returns before any callback runs.
 */
package dk.lorbelio.p2p.feature.toasts

import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.ImageResult
import com.galbeto.design.component.toast.actionable.manager.ActionableToastManager

class CoilToastImageLoader : ActionableToastManager() {
    override fun loadPromotionalImage(
        imageUrl: String,
        target: ImageView,
        onStartLoading: () -> Unit,
        onLoadingFailure: () -> Unit,
        onLoadingSuccess: () -> Unit
    ) {
        // Get the initialised Coil image loading instance
        val imageLoader = target.context.imageLoader
        // Build a simple Coil request
        val builder = ImageRequest.Builder(target.context)
            .data(imageUrl)
            .target(target)
            .listener(
                ToastImageRequestListener(
                    onStartLoading = onStartLoading,
                    onLoadingFailure = onLoadingFailure,
                    onLoadingSuccess = onLoadingSuccess
                )
            )

        // Build the request and queue it
        val request = builder.build()
        imageLoader.enqueue(request)
    }

    /**
     * Each Coil event maps to at most one callback. A cancelled request fires none of them, so a
     * caller waiting for success or failure gets no signal after cancellation.
     */
    private class ToastImageRequestListener(
        private val onStartLoading: () -> Unit,
        private val onLoadingFailure: () -> Unit,
        private val onLoadingSuccess: () -> Unit
    ) : ImageRequest.Listener {

        override fun onCancel(request: ImageRequest) {
            // Empty
        }

        override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
            onLoadingSuccess()
        }

        override fun onStart(request: ImageRequest) {
            onStartLoading()
        }

        override fun onError(request: ImageRequest, throwable: Throwable) {
            onLoadingFailure()
        }
    }
}
