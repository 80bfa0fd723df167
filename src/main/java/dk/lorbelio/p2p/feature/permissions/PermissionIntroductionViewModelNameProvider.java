/*
 * Supplies the view model class name both as an injectable Provider and through a static method.
 * get delegates to the static one, which passes the literal through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.permissions;

import javax.inject.Provider;

import checks.ResultUnwrapper;

public final class PermissionIntroductionViewModelNameProvider implements Provider<String> {

    @Override
    public String get() {
        return provideViewModelClassName();
    }

    public static String provideViewModelClassName() {
        return ResultUnwrapper.checkNotNull(PermissionIntroductionViewModelName.getViewModelClassName());
    }
}
