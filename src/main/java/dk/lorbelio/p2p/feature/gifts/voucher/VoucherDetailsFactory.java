package dk.lorbelio.p2p.feature.gifts.voucher;

import app.di.Provider;

import dk.lorbelio.p2p.feature.gifts.receipt.purchase.VoucherDetails;

import checks.ResultUnwrapper;

public final class VoucherDetailsFactory implements Provider {
  /**
   * Voucher details come from the module singleton for this fragment and are returned through
   * ResultUnwrapper.checkNotNull.
   */
  public static VoucherDetails provideVoucherDetails(GiftsVoucherFragment giftsVoucherFragment) {
    return ResultUnwrapper.checkNotNull(
        GiftsVoucherFragmentModule.INSTANCE.provideVoucherDetails(giftsVoucherFragment));
  }
}
