package dk.lorbelio.p2p.ui.request;

import java.math.BigDecimal;

public final class RequestFeeFactory implements b8.a_2 {
  /**
   * Returns the fragment's minimum amount from getMinAmount, passed through q4.d_2.e.
   */
  public static BigDecimal provideFee(RequestConfirmFragment fragment) {
    return q4.d_2.e(RequestConfirmHelpers.getMinAmount(fragment));
  }
}
