/*
 * Shows one actionable toast at a time inside a container that fades in and out. setUp pushes the
 * configuration into the data binding and shows the underlay card only when the configuration is
 * stacked. It then hands the toast to the promotional or informational component that matches its
 * subtype. That component's action and close callbacks come back to performToastAction or
 * closeToast. These tell the ToastInteractionListener first and then start the fade out, so
 * onToastHidden arrives only after the fade ends.
 */
package com.galbeto.design.component.toast.actionable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.galbeto.design.AnimationIds
import com.galbeto.design.LayoutIds
import com.galbeto.design.ViewIds
import com.galbeto.design.component.toast.actionable.ActionableToast.InformationalActionableToast
import com.galbeto.design.component.toast.actionable.ActionableToast.PromotionalActionableToast
import com.galbeto.design.component.toast.actionable.base.BaseActionableToastComponent
import com.galbeto.design.databinding.ActionableToastBinding
import util.exhaustive

class ActionableToastsContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * onToastDismissed and onToastAction fire as soon as the user acts. onToastHidden fires about
     * 200 ms later, once the fade out has finished.
     */
    interface ToastInteractionListener {
        fun onToastHidden()
        fun onToastDismissed(id: String)
        fun onToastAction(id: String, actionUri: String)
    }

    /**
     * Nullable; with no listener set, toasts still hide but no events are reported.
     */
    var toastInteractionListener: ToastInteractionListener? = null

    private lateinit var binding: ActionableToastBinding

    init {
        if (!isInEditMode) {
            binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.viewActionableToastsContainer, this, true)
        } else {
            LayoutInflater.from(context).inflate(LayoutIds.viewActionableToastsContainer, this, true)
        }
    }

    internal fun setUp(configuration: ActionableToastsContainerConfiguration) {
        binding.setAction(configuration)
        setToastUnderlayVisibility(configuration.isStacked)
        when (val toast = configuration.toast) {
            is PromotionalActionableToast -> {
                val toastContainer = findCachedView<PromotionalActionableToastComponent>(ViewIds.promotional_toast_component)
                toastContainer.showToast(
                    toast = toast,
                    onToastInteraction = { id, uri -> performToastAction(toastContainer, id, uri) },
                    onCloseToast = { id -> closeToast(toastContainer, id) },
                )

                // Fades the whole container to full alpha, which also undoes the zero alpha left
                // by an earlier hide.
                fadeIn()
            }
            is InformationalActionableToast -> {
                val toastContainer = findCachedView<InformationalActionableToastComponent>(ViewIds.informational_toast_component)
                toastContainer.showToast(
                    toast = toast,
                    onToastInteraction = { id, uri -> performToastAction(toastContainer, id, uri) },
                    onCloseToast = { id -> closeToast(toastContainer, id) },
                )

                fadeIn()
            }
        }.exhaustive

        // Applies the binding changes now rather than on the next frame, so the toast and the
        // container show the new state at once.
        binding.executePendingBindings()
    }

    /**
     * Looks up each id once and keeps the View in a map that is created on first use. The cast to
     * T is unchecked, so each id must be used with its real view type.
     */
    private inline fun <reified T : View> findCachedView(resId: Int): T {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        return cache.getOrPut(resId) { findViewById(resId) } as T
    }

    private var viewCache: HashMap<Int, View>? = null

    /**
     * Runs the appear view animation, which is separate from the alpha fades used by setUp and by
     * hiding.
     */
    fun playAnimation() {
        startAnimation(AnimationUtils.loadAnimation(context, AnimationIds.appear))
    }

    private fun hideToast(toast: BaseActionableToastComponent<out ViewDataBinding, out ActionableToast>) {
        // Cleanup waits for the fade to finish. Then the underlay is hidden, the component's
        // visibility is cleared, and finally the listener learns that the toast is gone.
        fadeOut {
            setToastUnderlayVisibility(false)
            toast.toastVisibility = false
            toastInteractionListener?.onToastHidden()
        }
    }

    private fun fadeIn() {
        animate()
            .alpha(1f)
            .setDuration(200)
            .setListener(null)
            .start()
    }

    private fun fadeOut(onEnd: () -> Unit) {
        animate()
            .alpha(0f)
            .setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    onEnd()
                }
            })
            .start()
    }

    private fun closeToast(
        toast: BaseActionableToastComponent<out ViewDataBinding, out ActionableToast>,
        id: String,
    ) {
        toastInteractionListener?.onToastDismissed(id)
        hideToast(toast)
    }

    private fun performToastAction(
        toast: BaseActionableToastComponent<out ViewDataBinding, out ActionableToast>,
        id: String,
        actionUri: String,
    ) {
        toastInteractionListener?.onToastAction(id, actionUri)
        hideToast(toast)
    }

    private fun setToastUnderlayVisibility(visible: Boolean) {
        findCachedView<CardView>(ViewIds.cvToastUnderlay).apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    companion object
}
