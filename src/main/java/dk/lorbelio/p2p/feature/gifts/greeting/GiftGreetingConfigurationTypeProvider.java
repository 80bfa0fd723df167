package dk.lorbelio.p2p.feature.gifts.greeting;

import checks.NotNullChecks;

import app.di.Provider;

import dk.lorbelio.p2p.feature.gifts.model.GiftType;

public final class GiftGreetingConfigurationTypeProvider {
	public static GiftType provideGiftType(GiftGreetingConfigurationFragment target) {
		// Reads from the shared FragmentArgsExtractor companion rather than from sFactory.
		return NotNullChecks.checkProvided(FragmentArgsExtractor.Companion.getGiftType(target));
	}
}
