package dk.lorbelio.p2p.ui.request;

import dagger.internal.Preconditions;
import java.math.BigDecimal;

public final class RequestFeeFactory {
  /**
   * Returns the fragment's minimum amount from getMinAmount, passed through Preconditions.checkNotNullFromProvides.
   */
  public static BigDecimal provideFee(RequestConfirmFragment fragment) {
    return Preconditions.checkNotNullFromProvides(RequestConfirmHelpers.getMinAmount(fragment));
  }
}
