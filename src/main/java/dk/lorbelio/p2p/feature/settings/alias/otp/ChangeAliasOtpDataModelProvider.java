/*
 * Reads the ChangeAliasOtpDataModel for a ChangeAliasOtpFragment through
 * ChangeAliasOtpArguments.getDataModel and returns it via ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.settings.alias.otp;

import checks.ResultUnwrapper;

public final class ChangeAliasOtpDataModelProvider {

    public static ChangeAliasOtpDataModel provideDataModel(ChangeAliasOtpFragment changeAliasOtpFragment) {
        return ResultUnwrapper.unwrap(ChangeAliasOtpArguments.getDataModel(changeAliasOtpFragment));
    }
}
