/*
 * A card view that shows a promotional toast: it inflates its layout with data binding at runtime,
 * or with a plain inflate in the layout editor. showLoading and showLoadResult switch the image
 * area between loader, image and error icon. bindToast adds a close action on top of the base
 * binding.
 */
package com.galbeto.design.component.toast.actionable

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieAnimationView
import com.galbeto.design.LayoutIds
import com.galbeto.design.ViewIds
import com.galbeto.design.component.toast.actionable.base.BaseActionableToastComponent
import com.galbeto.design.databinding.LottieToastBinding

class PromotionalActionableToastComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BaseActionableToastComponent<LottieToastBinding, ActionableToast.PromotionalActionableToast>(
    context,
    attrs,
    defStyle,
) {

    init {
        // Outside edit mode the binding is assigned. In edit mode it stays unset, so bindToast
        // must not run there.
        if (!isInEditMode) {
            binding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    LayoutIds.viewPromotionalActionableToast,
                    this,
                    true,
                )
        } else {
            LayoutInflater.from(context).inflate(LayoutIds.viewPromotionalActionableToast, this, true)
        }
    }

    /**
     * Displays "complete" or "error" states
     */
    fun showLoadResult(success: Boolean) {
        // The loader is hidden whatever the outcome, and the error icon appears only when success
        // is false. The image view is left as it is, so on success it keeps whatever drawable was
        // set.
        findViewById<LottieAnimationView>(ViewIds.lavLoader).visibility = View.GONE
        findViewById<ImageView>(ViewIds.ivPromotionalToastImageErrorIcon).visibility = if (success.not()) View.VISIBLE else View.GONE
    }

    /**
     * Displays a "Loading" state
     */
    fun showLoading() {
        // Clears any earlier image so no stale picture shows while the loader is visible.
        findViewById<ImageView>(ViewIds.ivPromotionalToastImage)
            .setImageDrawable(null)
        findViewById<ImageView>(ViewIds.ivPromotionalToastImageErrorIcon).visibility = View.GONE
        findViewById<LottieAnimationView>(ViewIds.lavLoader).visibility = View.VISIBLE
    }

    override fun bindToast(
        toast: ActionableToast.PromotionalActionableToast,
        onToastInteraction: (String, String) -> Unit,
        onCloseToast: (String) -> Unit,
    ) {
        // The base sets the model and the card click first. The close icon then gets its own
        // listener, which reports only the toast id.
        super.bindToast(toast, onToastInteraction, onCloseToast)
        binding.firstIcon.setOnClickListener { onCloseToast(toast.id) }
        binding.executePendingBindings()
    }
}
