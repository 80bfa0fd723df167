package dk.lorbelio.p2p.feature.activity.general.p2b.online;

import java.math.BigDecimal;

public final class OnlineReceiptAmountProvider implements b8.a_2 {
  /**
   * The amount stays a BigDecimal, so decimal digits pass through without binary rounding.
   */
  public static BigDecimal provideAmount(OnlineReceiptFragment fragment) {
    return q4.d_2.e(OnlineReceiptKt.getAmount(fragment));
  }
}
