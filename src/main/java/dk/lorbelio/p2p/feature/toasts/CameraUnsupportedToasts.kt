/*
 * Shows one informational toast telling the user the device has no camera support. Its text and
 * button label come from the container's context resources. The toast is handed to the given toast
 * manager in a configuration whose action callback forwards to the caller's onToastClicked.
 */
@file:JvmName("CameraUnsupportedToasts")

package dk.lorbelio.p2p.feature.toasts

import com.galbeto.design.component.toast.actionable.ActionableToast
import com.galbeto.design.component.toast.actionable.ActionableToastsContainer
import com.galbeto.design.component.toast.actionable.manager.ActionableToastManager
import com.galbeto.design.component.toast.actionable.manager.ActionableToastManagerConfiguration
import dk.lorbelio.mobilepay.R

fun showCameraUnsupportedToast(
    actionableToastsContainer: ActionableToastsContainer,
    actionableToastManager: ActionableToastManager,
    onToastClicked: () -> Unit
) {
    val message = actionableToastsContainer.context.getString(
        R.string.error_device_has_no_camera_support
    )
    val buttonText = actionableToastsContainer.context.getString(
        R.string.news_3_button
    )
    // The toast id and the configuration tag use the same constant string. buttonUrl holds a key
    // string rather than a web address.
    val toasts = listOf(
        ActionableToast.InformationalActionableToast(
            id = "TAG_DEVICE_HAS_NO_CAMERA_SUPPORT",
            title = null,
            body = message,
            buttonText = buttonText,
            buttonUrl = "KEY_ON_DEVICE_HAS_NO_CAMERA_SUPPORT_CLICKED",
            iconResId = R.drawable.ic_info
        )
    )

    with(actionableToastManager) {
        // clearCache is set to true for this tag. Both arguments of the action callback are
        // ignored, so any action invoked on the toast ends in onToastClicked.
        actionableToastsContainer.showToasts(
            configuration = ActionableToastManagerConfiguration(
                tag = "TAG_DEVICE_HAS_NO_CAMERA_SUPPORT",
                toasts = toasts,
                clearCache = true,
                onToastActionInvoked = { _, _ ->
                    onToastClicked()
                }
            )
        )
    }
}
