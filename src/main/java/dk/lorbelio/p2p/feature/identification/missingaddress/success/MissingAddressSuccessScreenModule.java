/*
 * Supplies the missing-address success screen texts by passing the fragment to
 * MissingAddressSuccessTextsMapper.createTexts. If the mapper returns null, Dagger's
 * checkNotNullFromProvides throws a NullPointerException.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.success;

import dagger.internal.Preconditions;

import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts;

/**
 * Provides the success texts for {@link MissingAddressSuccessFragment}.
 */
public final class MissingAddressSuccessScreenModule {

    public static BaseSuccessTexts provideMissingAddressSuccessScreen(MissingAddressSuccessFragment fragment) {
        return Preconditions.checkNotNullFromProvides(MissingAddressSuccessTextsMapper.createTexts(fragment));
    }
}
