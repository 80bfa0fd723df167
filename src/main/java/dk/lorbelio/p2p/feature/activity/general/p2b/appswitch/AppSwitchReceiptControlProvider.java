package dk.lorbelio.p2p.feature.activity.general.p2b.appswitch;

import android.content.res.Resources;
import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol.ReceiptViewModel;

public final class AppSwitchReceiptControlProvider implements b8.a_2 {
  /**
   * Builds a new view model from the given Resources on every call.
   */
  public static ReceiptViewModel provideReceiptControl(Resources resources) {
    return q4.d_2.e(AppSwitchReceipt.createReceiptViewModel(resources));
  }
}
