/*
 * Provides the product id String by returning the integerAmountFormat that
 * ProductConfigurationLabels computes from the RegionConfig.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration;

import checks.NotNullChecks;

import app.di.Provider;

import dk.lorbelio.p2p.helper.RegionConfig;

public final class MarketplaceProductIdProvider {
	public static String provideProductId(RegionConfig regionConfig) {
		return NotNullChecks.checkProvided(ProductConfigurationLabels.Companion.integerAmountFormat(regionConfig));
	}
}
