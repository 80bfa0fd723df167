/*
 * Labels the user's choice on a permission prompt as "Allow", "Not now" or "Dismiss".
 */
package app.analytics.properties

import app.action.PermissionPromptAction
import app.core.base.Property

class PermissionActionSelectedProperty(private val permissionsOverlayAction: PermissionPromptAction) : Property<String>(name = "Action Selected") {
  override val value: String
    get() = when (permissionsOverlayAction) {
      PermissionPromptAction.Allow -> "Allow"
      // NotNow is reported in sentence case as "Not now", not as the enum name.
      PermissionPromptAction.NotNow -> "Not now"
      PermissionPromptAction.Dismiss -> "Dismiss"
    }
}
