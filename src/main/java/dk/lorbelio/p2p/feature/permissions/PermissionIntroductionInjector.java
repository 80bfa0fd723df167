/*
 * Declares the entry point that the Hilt activity base casts its component to.
 */
package dk.lorbelio.p2p.feature.permissions;

public interface PermissionIntroductionInjector {
    void injectIntroductionActivity(PermissionIntroductionActivity permissionIntroductionActivity);
}
