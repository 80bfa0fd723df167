package dk.lorbelio.p2p.feature.activity.general.p2b.online;

import android.content.res.Resources;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.receiptcontrol.ReceiptViewModel;

public final class OnlineReceiptControlProvider implements b8.a_2 {
  /**
   * Depends only on Resources, not on the fragment, and builds anew each call.
   */
  public static ReceiptViewModel provideReceiptControl(Resources resources) {
    return q4.d_2.e(OnlineReceiptKt.createReceiptControl(resources));
  }
}
