package dk.lorbelio.p2p.feature.activity.general.p2b.appswitch;

public final class AppSwitchReceiptSubtitleProvider implements b8.a_2 {
  /**
   * The subtitle is the pay type read from the fragment.
   */
  public static String provideSubtitle(AppSwitchReceiptFragment fragment) {
    return q4.d_2.e(AppSwitchReceipt.getPayType(fragment));
  }
}
