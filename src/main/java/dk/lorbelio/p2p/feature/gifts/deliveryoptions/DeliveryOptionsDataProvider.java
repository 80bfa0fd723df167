/*
 * Gets the GiftData for a DeliveryOptionsFragment by asking the supplied GiftDataExtractor to read
 * it from that fragment.
 */
package dk.lorbelio.p2p.feature.gifts.deliveryoptions;

import checks.NotNullChecks;

import app.di.Provider;

import dk.lorbelio.p2p.feature.gifts.GiftData;

public final class DeliveryOptionsDataProvider {
	public static GiftData provideGiftData(GiftDataExtractor giftDataExtractor,
			DeliveryOptionsFragment target) {
		return NotNullChecks.checkProvided(giftDataExtractor.readGiftData(target));
	}
}
