/*
 * Supplies the receipt amount as a BigDecimal from OnlineReceiptModule.getAmount on the fragment;
 * a null amount throws.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online;

import java.math.BigDecimal;

public final class OnlineReceiptAmountProvider {
  public static BigDecimal provideAmount(OnlineReceiptFragment fragment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(OnlineReceiptModule.getAmount(fragment));
  }
}
