package dk.lorbelio.p2p.feature.permissions;

import checks.ResultUnwrapper;

public final class PermissionIntroductionViewModelNameProvider implements b8.a_2 {

    /**
     * Always returns the same fixed class-name string.
     */
    public static String provideViewModelClassName() {
        return ResultUnwrapper.checkNotNull(PermissionIntroductionViewModelName.getViewModelClassName());
    }
}
