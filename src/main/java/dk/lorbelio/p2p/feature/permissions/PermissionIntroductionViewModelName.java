/*
 * Returns PermissionIntroductionViewModel's fully qualified name as a string literal, which must
 * follow any rename or move of that class.
 */
package dk.lorbelio.p2p.feature.permissions;

public final class PermissionIntroductionViewModelName {

    public static String getViewModelClassName() {
        return "dk.lorbelio.p2p.feature.permissions.PermissionIntroductionViewModel";
    }
}
