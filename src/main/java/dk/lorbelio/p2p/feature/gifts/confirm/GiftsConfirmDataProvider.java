/*
 * Supplies the GiftsConfirmData for a GiftsConfirmFragment by extracting it from that fragment
 * through the GiftsConfirmFragmentProviders companion.
 */
package dk.lorbelio.p2p.feature.gifts.confirm;

import checks.NotNullChecks;

import app.di.Provider;

public final class GiftsConfirmDataProvider {
	public static GiftsConfirmData provideGiftsConfirmData(GiftsConfirmFragment target) {
		return NotNullChecks.checkProvided(GiftsConfirmFragmentProviders.Companion.extractGiftsConfirmData(target));
	}
}
