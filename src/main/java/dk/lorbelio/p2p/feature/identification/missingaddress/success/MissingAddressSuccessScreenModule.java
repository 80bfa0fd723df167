package dk.lorbelio.p2p.feature.identification.missingaddress.success;

import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessTexts;

/**
 * Provides the success texts for {@link MissingAddressSuccessFragment}.
 */
public final class MissingAddressSuccessScreenModule implements b8.a_2 {

    /**
     * The fragment is the only input, and the mapper derives every success text from it.
     */
    public static BaseSuccessTexts provideMissingAddressSuccessScreen(MissingAddressSuccessFragment fragment) {
        return q4.d_2.e(MissingAddressSuccessTextsMapper.createTexts(fragment));
    }
}
