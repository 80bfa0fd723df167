/*
 * Gets the GiftCardDetailsTexts for a fragment from the provider's companion, through
 * ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.gifts.card;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class GiftCardDetailsServiceFactory {
  public static GiftCardDetailsTexts getCardService(final GiftCardDetailsFragment _id) {
    return ResultUnwrapper.unwrap(GiftCardDetailsProvider.Companion.getTexts(_id));
  }
}
