package dk.lorbelio.p2p.feature.activity.general.p2b.online;

public final class OnlineReceiptHeaderProvider implements b8.a_2 {
  /**
   * The header shows the status string read from the fragment.
   */
  public static String provideHeader(OnlineReceiptFragment fragment) {
    return q4.d_2.e(OnlineReceiptKt.getStatus(fragment));
  }
}
