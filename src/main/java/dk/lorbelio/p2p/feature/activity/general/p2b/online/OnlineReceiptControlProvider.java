/*
 * Builds the receiptcontrol ReceiptViewModel for online receipts from Android Resources with
 * OnlineReceiptModule.createReceiptControl, and throws a NullPointerException when that returns
 * null.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online;

import android.content.res.Resources;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.receiptcontrol.ReceiptViewModel;

public final class OnlineReceiptControlProvider {
  public static ReceiptViewModel provideReceiptControl(Resources resources) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(OnlineReceiptModule.createReceiptControl(resources));
  }
}
