/*
 * Pairs one actionable toast with a flag saying whether it is stacked.
 */
package com.galbeto.design.component.toast.actionable

data class ActionableToastsContainerConfiguration(
    val toast: ActionableToast,
    val isStacked: Boolean,
)
