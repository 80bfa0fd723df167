/*
 * Provides the gift amount for a GiftGreetingConfigurationFragment as a BigDecimal, read from the
 * fragment with FragmentArgsExtractor's getWrappingPrice.
 */
package dk.lorbelio.p2p.feature.gifts.greeting;

import checks.NotNullChecks;

import app.di.Provider;

import java.math.BigDecimal;

public final class GiftGreetingConfigurationAmountProvider {
	public static BigDecimal provideGiftAmount(GiftGreetingConfigurationFragment target) {
		return NotNullChecks.checkProvided(FragmentArgsExtractor.Companion.getWrappingPrice(target));
	}
}
