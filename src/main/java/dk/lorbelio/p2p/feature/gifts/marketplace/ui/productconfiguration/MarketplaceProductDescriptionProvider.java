/*
 * Provides the product description String, which is ProductConfigurationLabels'
 * primaryButtonPrefix for the given MarketplaceProductConfigurationFragment.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration;

import checks.NotNullChecks;

import app.di.Provider;

public final class MarketplaceProductDescriptionProvider {
	public static String provideProductDescription(MarketplaceProductConfigurationFragment target) {
		return NotNullChecks.checkProvided(ProductConfigurationLabels.Companion.primaryButtonPrefix(target));
	}
}
