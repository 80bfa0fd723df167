/*
 * Supplies the phone-number screen texts by asking the provider to build them from the given
 * context, then passing the result through ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.generalbeginning;

import android.content.Context;


import dk.lorbelio.p2p.feature.generalbeginning.phoneNumber.GeneralBeginningPhoneNumberTexts;

import checks.ResultUnwrapper;

public final class GeneralBeginningPhoneNumberModule {
  public static GeneralBeginningPhoneNumberTexts providePhoneNumber(
      final GeneralBeginningProvider generalBeginningProvider,
      Context context) {
    return ResultUnwrapper.unwrap(generalBeginningProvider.createPhoneNumberConfig(context));
  }
}
