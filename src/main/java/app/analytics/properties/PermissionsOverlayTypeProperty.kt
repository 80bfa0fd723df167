/*
 * Labels the permission an overlay asks for under "Permissions Overlay Type", with labels for
 * contacts and fine location only.
 */
package app.analytics.properties

import app.action.PermissionType
import app.core.base.Property
import app.setup.logUnknownValue

class PermissionsOverlayTypeProperty(private val permissionsOverlayType: PermissionType) : Property<String>("Permissions Overlay Type") {
    override val value: String
        get() = when (permissionsOverlayType){
            PermissionType.ReadContacts -> "Contacts"
            PermissionType.AccessFineLocation -> "Location"
            else -> {
                logUnknownValue(permissionsOverlayType)
                "Unknown"
            }
        }
}
