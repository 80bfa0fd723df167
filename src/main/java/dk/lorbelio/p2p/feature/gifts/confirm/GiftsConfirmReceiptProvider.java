package dk.lorbelio.p2p.feature.gifts.confirm;

import checks.NotNullChecks;

import app.di.Provider;

import dk.lorbelio.p2p.feature.gifts.receipt.purchase.PurchaseReceiptView;
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.PurchaseReceiptViewModel;
import dk.lorbelio.p2p.helper.RegionConfig;

public final class GiftsConfirmReceiptProvider {
	/**
	 * Target, view model and region config go to createPurchasePresenter unchanged and in that order.
	 */
	public static PurchaseReceiptView provideReceipt(GiftsConfirmFragment target,
			PurchaseReceiptViewModel receiptViewModel,
			RegionConfig regionConfig) {
		return NotNullChecks.checkProvided(
				GiftsConfirmFragmentProviders.Companion.createPurchasePresenter(target, receiptViewModel, regionConfig));
	}
}
