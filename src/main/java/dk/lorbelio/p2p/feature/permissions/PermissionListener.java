/*
 * Declares a callback with no arguments, so implementers get no result data with it.
 */
package dk.lorbelio.p2p.feature.permissions;

public interface PermissionListener {
    void onPermissionsResult();
}
