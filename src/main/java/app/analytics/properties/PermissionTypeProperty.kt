/*
 * Labels the requested permission, reporting ReadContacts as "Contacts" and AccessFineLocation as
 * "Location".
 */
package app.analytics.properties

import app.action.PermissionType
import app.core.base.Property

class PermissionTypeProperty(private val permissionType: PermissionType) : Property<String>(name = "Permission Type") {
  override val value: String
    get() = when (permissionType) {
      PermissionType.ReadContacts -> "Contacts"
      PermissionType.AccessFineLocation -> "Location"
      // Unknown is an explicit case here, not a fallback.
      PermissionType.Unknown -> "Unknown"
    }
}
