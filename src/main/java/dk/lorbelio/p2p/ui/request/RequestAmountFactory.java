package dk.lorbelio.p2p.ui.request;

import java.math.BigDecimal;

public final class RequestAmountFactory implements b8.a_2 {
  /**
   * Returns the fragment's maximum amount from getMaxAmount, passed through q4.d_2.e.
   */
  public static BigDecimal provideAmount(RequestConfirmFragment fragment) {
    return q4.d_2.e(RequestConfirmHelpers.getMaxAmount(fragment));
  }
}
