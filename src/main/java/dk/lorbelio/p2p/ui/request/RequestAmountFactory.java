package dk.lorbelio.p2p.ui.request;

import dagger.internal.Preconditions;
import java.math.BigDecimal;

public final class RequestAmountFactory {
  /**
   * Returns the fragment's maximum amount from getMaxAmount, passed through q4.d_2.e.
   */
  public static BigDecimal provideAmount(RequestConfirmFragment fragment) {
    return Preconditions.checkNotNullFromProvides(RequestConfirmHelpers.getMaxAmount(fragment));
  }
}
