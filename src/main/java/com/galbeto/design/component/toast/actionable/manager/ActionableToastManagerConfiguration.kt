/*
 * Holds one showToasts request, whose tag keys a cached toast queue and whose callbacks default to
 * no-ops.
 */
package com.galbeto.design.component.toast.actionable.manager

import com.galbeto.design.component.toast.actionable.ActionableToast

/**
 * Unless clearCache is true, a tag that is already cached keeps its old queue and toasts is
 * ignored.
 */
data class ActionableToastManagerConfiguration(
    val tag: String,
    val toasts: List<ActionableToast>,
    val clearCache: Boolean = false,
    val onToastClosed: (toastId: String) -> Unit = {},
    val onToastActionInvoked: (toastId: String, actionUri: String) -> Unit = { _, _ -> },
    val onToastShown: (toast: ActionableToast) -> Unit = {}
)
