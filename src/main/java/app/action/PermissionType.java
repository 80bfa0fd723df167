/*
 * Two permission constants plus Unknown, declared without permission strings or fields.
 */
package app.action;

public enum PermissionType {
    ReadContacts,
    AccessFineLocation,
    Unknown
}
