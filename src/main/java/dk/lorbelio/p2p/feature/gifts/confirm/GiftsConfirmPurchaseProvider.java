/*
 * Builds the PurchaseReceiptViewModel from Android Resources through the
 * GiftsConfirmFragmentProviders companion, passing the result through NotNullChecks.checkProvided
 * before returning it.
 */
package dk.lorbelio.p2p.feature.gifts.confirm;

import android.content.res.Resources;

import checks.NotNullChecks;

import app.di.Provider;

import dk.lorbelio.p2p.feature.gifts.receipt.purchase.PurchaseReceiptViewModel;

public final class GiftsConfirmPurchaseProvider {
	public static PurchaseReceiptViewModel providePurchase(Resources resources) {
		return NotNullChecks.checkProvided(GiftsConfirmFragmentProviders.Companion.createPurchaseViewModel(resources));
	}
}
