/*
 * Provides the product title String, which is the productId that ProductConfigurationLabels reads
 * from the MarketplaceProductConfigurationFragment.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration;

import checks.NotNullChecks;

import app.di.Provider;

public final class MarketplaceProductTitleProvider {
	public static String provideProductTitle(MarketplaceProductConfigurationFragment target) {
		return NotNullChecks.checkProvided(ProductConfigurationLabels.Companion.productId(target));
	}
}
