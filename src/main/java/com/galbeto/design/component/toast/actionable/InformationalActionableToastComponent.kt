/*
 * Shows an informational toast whose leading icon closes it. Inflation stores a ToastInfoBinding
 * in binding, and bindToast adds the close listener on top of the base class's bind work.
 */
package com.galbeto.design.component.toast.actionable

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.galbeto.design.LayoutIds
import com.galbeto.design.component.toast.actionable.ActionableToast.InformationalActionableToast
import com.galbeto.design.component.toast.actionable.base.BaseActionableToastComponent
import com.galbeto.design.databinding.ToastInfoBinding

internal class InformationalActionableToastComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    BaseActionableToastComponent<ToastInfoBinding, InformationalActionableToast>(context, attrs, defStyleAttr) {
    init {
        if (!isInEditMode) {
            val binding =
                DataBindingUtil.inflate<ToastInfoBinding>(
                    LayoutInflater.from(context),
                    LayoutIds.viewInformationalActionableToast,
                    this,
                    true
                )
            // The binding is set only outside edit mode, and bindToast relies on it.
            this.binding = binding
        } else {
            LayoutInflater.from(context).inflate(LayoutIds.viewInformationalActionableToast, this, true)
        }
    }

    /**
     * Holds the toast it was created with, so a click reports that toast's id to onCloseToast.
     */
    private class CloseClickListener(val onCloseToast: (String) -> Unit, val toast : InformationalActionableToast) :  OnClickListener {
        override fun onClick(v: View) = onCloseToast.invoke(toast.id)
    }

    override fun bindToast(
        toast: InformationalActionableToast,
        onToastInteraction: (String, String) -> Unit,
        onCloseToast: (String) -> Unit
    ) {
        // The base work runs first. Then the leading icon's click listener is replaced, so after
        // each bind a click reports only the newest toast's id.
        super.bindToast(toast, onToastInteraction, onCloseToast)
        binding.leadingIcon.setOnClickListener(CloseClickListener(onCloseToast, toast))
        // Applies pending binding changes immediately instead of on the next frame.
        binding.executePendingBindings()
    }
}
