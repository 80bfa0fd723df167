/*
 * Provides the ValidityTextFormats bound as the product options, read through
 * ProductConfigurationLabels.validityTexts from the MarketplaceProductConfigurationFragment.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration;

import checks.NotNullChecks;

import app.di.Provider;

public final class MarketplaceProductOptionsProvider {
	public static ValidityTextFormats provideProductOptions(MarketplaceProductConfigurationFragment target) {
		return NotNullChecks.checkProvided(ProductConfigurationLabels.Companion.validityTexts(target));
	}
}
