/*
 * Declares the entry point that the Hilt fragment base casts its component to.
 */
package dk.lorbelio.p2p.feature.permissions;

public interface PermissionFragmentInjector {
    void injectPermissionFragment(PermissionIntroductionPageFragment permissionIntroductionPageFragment);
}
