/*
 * Builds the app-switch receipt view model from Android Resources through
 * AppSwitchReceipt.createReceiptViewModel, and throws a NullPointerException rather than hand on a
 * null result.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.appswitch;

import android.content.res.Resources;
import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol.ReceiptViewModel;

public final class AppSwitchReceiptControlProvider {
  public static ReceiptViewModel provideReceiptControl(Resources resources) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppSwitchReceipt.createReceiptViewModel(resources));
  }
}
