package dk.lorbelio.p2p.feature.activity.general.p2b.online;

public final class OnlineReceiptSubtitleProvider implements b8.a_2 {
  /**
   * The subtitle is the pay type read from the fragment.
   */
  public static String provideSubtitle(OnlineReceiptFragment fragment) {
    return q4.d_2.e(OnlineReceiptKt.getPayType(fragment));
  }
}
