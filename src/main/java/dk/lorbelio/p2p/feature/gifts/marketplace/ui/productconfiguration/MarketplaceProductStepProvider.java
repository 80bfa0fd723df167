/*
 * Provides the ConfigurationHeaderTexts bound as the product step, namely the amount and quantity
 * headers that ProductConfigurationLabels builds for the fragment.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration;

import checks.NotNullChecks;

import app.di.Provider;

public final class MarketplaceProductStepProvider {
	public static ConfigurationHeaderTexts provideProductStep(MarketplaceProductConfigurationFragment target) {
		return NotNullChecks.checkProvided(ProductConfigurationLabels.Companion.amountQuantityHeaders(target));
	}
}
