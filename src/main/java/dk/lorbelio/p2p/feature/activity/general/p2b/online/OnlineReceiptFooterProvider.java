package dk.lorbelio.p2p.feature.activity.general.p2b.online;

public final class OnlineReceiptFooterProvider implements b8.a_2 {
  /**
   * The footer is the sub type read from the fragment.
   */
  public static String provideFooter(OnlineReceiptFragment fragment) {
    return q4.d_2.e(OnlineReceiptKt.getSubType(fragment));
  }
}
