package dk.lorbelio.p2p.feature.activity.general.p2b.online;

public final class OnlineReceiptTitleProvider implements b8.a_2 {
  /**
   * The title is the pay key read from the fragment.
   */
  public static String provideTitle(OnlineReceiptFragment fragment) {
    return q4.d_2.e(OnlineReceiptKt.getPayKey(fragment));
  }
}
