package com.galbeto.design.component.toast.actionable

/**
 * Blank title or button text counts as absent in maxLines: a title with blank button text gives 5,
 * and both present gives 4.
 */
sealed class ActionableToast {

    abstract val id: String
    abstract val title: String?
    abstract val body: String
    abstract val buttonText: String?
    abstract val buttonUrl: String?

    // 6 minus one for each of title and button text that is present
    val maxLines: Int
        get() = 6 -
            (if (title.isNullOrBlank()) 0 else 1) -
            (if (buttonText.isNullOrBlank()) 0 else 1)

    data class InformationalActionableToast(
        override val id: String,
        override val title: String?,
        override val body: String,
        override val buttonText: String?,
        override val buttonUrl: String?,
        val iconResId: Int,
    ) : ActionableToast()

    data class PromotionalActionableToast(
        override val id: String,
        override val title: String?,
        override val body: String,
        override val buttonText: String?,
        override val buttonUrl: String?,
        val imageUrl: String,
    ) : ActionableToast()

    companion object
}
