package dk.lorbelio.p2p.ui.request;

import dagger.internal.Preconditions;
import java.math.BigDecimal;

public final class RequestAmountFactory {
  /**
   * Returns the fragment's maximum amount from getMaxAmount, passed through Preconditions.checkNotNullFromProvides.
   */
  public static BigDecimal provideAmount(RequestConfirmFragment fragment) {
    return Preconditions.checkNotNullFromProvides(RequestConfirmHelpers.getMaxAmount(fragment));
  }
}
