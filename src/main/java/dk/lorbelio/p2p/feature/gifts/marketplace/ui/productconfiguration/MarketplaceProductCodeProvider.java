/*
 * Provides the String bound as the product code, which is the decimalAmountFormat that
 * ProductConfigurationLabels derives from the RegionConfig.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration;

import checks.NotNullChecks;

import app.di.Provider;

import dk.lorbelio.p2p.helper.RegionConfig;

public final class MarketplaceProductCodeProvider {
	public static String provideProductCode(RegionConfig regionConfig) {
		return NotNullChecks.checkProvided(ProductConfigurationLabels.Companion.decimalAmountFormat(regionConfig));
	}
}
