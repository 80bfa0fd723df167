package dk.lorbelio.p2p.feature.gifts.voucher;

import dk.lorbelio.p2p.feature.gifts.receipt.purchase.VoucherDetails;

import checks.ResultUnwrapper;

public final class VoucherDetailsFactory {
  /**
   * Voucher details come from this fragment's arguments (VoucherArgsHelper) and are returned through
   * ResultUnwrapper.checkNotNull.
   */
  public static VoucherDetails provideVoucherDetails(GiftsVoucherFragment giftsVoucherFragment) {
    return ResultUnwrapper.checkNotNull(
        VoucherArgsHelper.Companion.fromFragment(giftsVoucherFragment));
  }
}
