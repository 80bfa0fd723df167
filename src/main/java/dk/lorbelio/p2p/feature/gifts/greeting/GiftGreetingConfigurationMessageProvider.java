/*
 * Provides the gift message string for a GiftGreetingConfigurationFragment, taken from
 * FragmentArgsExtractor's getWrappingText for that fragment.
 */
package dk.lorbelio.p2p.feature.gifts.greeting;

import checks.NotNullChecks;

import app.di.Provider;

public final class GiftGreetingConfigurationMessageProvider {
	public static String provideGiftMessage(GiftGreetingConfigurationFragment target) {
		return NotNullChecks.checkProvided(FragmentArgsExtractor.Companion.getWrappingText(target));
	}
}
