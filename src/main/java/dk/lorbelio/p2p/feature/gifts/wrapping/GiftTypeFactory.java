/*
 * Reads the GiftType from a GiftsWrappingFragment through GiftsWrappingFragmentArgsProvider and
 * returns it after passing it through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.gifts.wrapping;


import dk.lorbelio.p2p.feature.gifts.model.GiftType;

import checks.ResultUnwrapper;

public final class GiftTypeFactory {
  public static GiftType provideGiftType(GiftsWrappingFragment giftsWrappingFragment) {
    return ResultUnwrapper.checkNotNull(
        GiftsWrappingFragmentArgsProvider.Companion.giftType(giftsWrappingFragment));
  }
}
