package com.galbeto.design.component.toast.actionable.manager

import android.widget.ImageView
import com.galbeto.design.R
import com.galbeto.design.component.toast.actionable.ActionableToast
import com.galbeto.design.component.toast.actionable.ActionableToastsContainer
import com.galbeto.design.component.toast.actionable.ActionableToastsContainerConfiguration
import com.galbeto.design.component.toast.actionable.PromotionalActionableToastComponent
import java.util.ArrayDeque
import java.util.HashMap

abstract class ActionableToastManager {

    /**
     * Aliases the deque cached in queuesByTag for the current tag, so removals here also shrink
     * that cached queue.
     */
    private var pendingToasts: ArrayDeque<ActionableToast> = ArrayDeque()
    /**
     * Queues outlive one showToasts call, so showing a tag again resumes at its first unhidden
     * toast.
     */
    private val queuesByTag = HashMap<String, ArrayDeque<ActionableToast>>()

    fun ActionableToastsContainer.showToasts(configuration: ActionableToastManagerConfiguration) {
        bringToFront()

        // Dropping the cached queue forces a fresh copy of configuration.toasts; otherwise toasts
        // passed for an already cached tag are ignored.
        if (configuration.clearCache) queuesByTag.remove(configuration.tag)

        if (!queuesByTag.containsKey(configuration.tag)) {
            queuesByTag[configuration.tag] = ArrayDeque(configuration.toasts)
        }

        pendingToasts = queuesByTag[configuration.tag]!!

        registerInteractionListener(
            container = this,
            onToastClosed = configuration.onToastClosed,
            onToastActionInvoked = configuration.onToastActionInvoked,
            onToastShown = configuration.onToastShown
        )

        if (isQueueNotEmpty()) {
            showToast(getNextToast(), configuration.onToastShown)
        }

        playAnimation()
    }

    /**
     * Peeks without removing, because the shown toast stays at the head until onToastHidden
     * removes it. Throws on an empty queue.
     */
    private fun getNextToast() = pendingToasts.first()

    private fun bindPromotionalToast(toastsContainer: ActionableToastsContainer, imageUrl: String) {
        val promotionalToast: PromotionalActionableToastComponent =
            toastsContainer.findViewById(R.id.promotional_toast_component)
        val imageView: ImageView = toastsContainer.findViewById(R.id.ivPromotionalToastImage)

        loadPromotionalImage(
            imageUrl = imageUrl,
            imageView = imageView,
            showLoading = { promotionalToast.showLoading() },
            onLoadSuccess = { promotionalToast.showLoadResult(success = true) },
            onLoadFailure = { promotionalToast.showLoadResult(success = false) }
        )
    }

    private fun isQueueNotEmpty() = pendingToasts.size >= 1

    private fun registerInteractionListener(
        container: ActionableToastsContainer,
        onToastClosed: (String) -> Unit,
        onToastActionInvoked: (String, String) -> Unit,
        onToastShown: (ActionableToast) -> Unit
    ) {
        container.toastInteractionListener = object : ActionableToastsContainer.ToastInteractionListener {
            override fun onToastHidden() {
                // The head is the toast just hidden; the guard keeps removeFirst from throwing on
                // an empty queue.
                if (pendingToasts.isNotEmpty()) {
                    pendingToasts.removeFirst()
                }

                if (isQueueNotEmpty()) {
                    container.showToast(getNextToast(), onToastShown)
                }
            }

            override fun onToastDismissed(toastId: String) {
                onToastClosed(toastId)
            }

            override fun onToastAction(toastId: String, actionUri: String) {
                onToastActionInvoked(toastId, actionUri)
            }
        }
    }

    protected open fun ActionableToastsContainer.showToast(
        toast: ActionableToast,
        onToastShown: (ActionableToast) -> Unit
    ) {
        if (toast is ActionableToast.PromotionalActionableToast) {
            bindPromotionalToast(this, toast.imageUrl)
        }

        // The size still counts the toast being shown, so only the last remaining toast shows
        // without the stacked underlay. With three queued, the first two show it and the third
        // does not.
        setUp(
            ActionableToastsContainerConfiguration(
                toast = toast,
                isStacked = pendingToasts.size != 1
            )
        )

        announceForAccessibility(toast.title)
        announceForAccessibility(toast.body)
        announceForAccessibility(toast.buttonText)
        onToastShown(toast)
    }

    /**
     * Loads a promotional image into the provided [ImageView].
     *
     * @param imageUrl The image of the promotional toast.
     * @param imageView The [ImageView] of the promotional toast.
     * @param showLoading Shows the loading state of the [PromotionalActionableToastComponent].
     * @param onLoadFailure Shows the state of the [PromotionalActionableToastComponent] after a failed load.
     * @param onLoadSuccess Shows the state of the [PromotionalActionableToastComponent] after a successful load.
     */
    abstract fun loadPromotionalImage(
        imageUrl: String,
        imageView: ImageView,
        showLoading: () -> Unit,
        onLoadFailure: () -> Unit,
        onLoadSuccess: () -> Unit
    )
}
