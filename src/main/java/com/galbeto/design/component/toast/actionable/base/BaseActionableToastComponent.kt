/*
 * A generic card base for actionable toasts. A subclass must assign binding before showToast is
 * called. showToast goes through bindToast, which sets the model, wires the card click to the
 * button URL and flushes the bindings. toastVisibility keeps its own flag and maps it to VISIBLE
 * or GONE.
 */
package com.galbeto.design.component.toast.actionable.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.databinding.ViewDataBinding
import com.galbeto.design.BR
import com.galbeto.design.component.toast.actionable.ActionableToast

abstract class BaseActionableToastComponent<U : ViewDataBinding, T : ActionableToast> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : CardView(context, attrs, defStyle) {

    protected lateinit var binding: U

    private var toastVisible = false
    /**
     * Reads the stored flag rather than the view's visibility, so direct setVisibility calls are
     * not reflected here.
     */
    var toastVisibility: Boolean
        get() = toastVisible

        set(value) {
            toastVisible = value
            applyVisibility(value)
        }

    open fun applyVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    protected open fun bindToast(toast: T, onToastInteraction: (String, String) -> Unit, onCloseToast: (String) -> Unit) {
        binding.setVariable(BR.model, toast)

        val buttonUrl: String? = toast.buttonUrl
        // Without a URL the listener is removed, so a reused card never fires an earlier toast's
        // URL.
        if (buttonUrl != null) {
            setOnClickListener { onToastInteraction(toast.id, buttonUrl) }
        } else {
            setOnClickListener(null)
        }

        binding.executePendingBindings()
    }

    fun showToast(toast: T, onToastInteraction: (String, String) -> Unit, onCloseToast: (String) -> Unit) {
        bindToast(toast, onToastInteraction, onCloseToast)
    }
}
