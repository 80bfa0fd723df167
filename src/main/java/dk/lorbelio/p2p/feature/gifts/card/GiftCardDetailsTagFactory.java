/*
 * Gets the fragment's gift item id string from the provider's companion, through ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.gifts.card;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class GiftCardDetailsTagFactory {
  public static String getCardTag(final GiftCardDetailsFragment _id) {
    return ResultUnwrapper.unwrap(GiftCardDetailsProvider.Companion.getGiftItemId(_id));
  }
}
