package dk.lorbelio.p2p.feature.activity.general.p2b.appswitch;

public final class AppSwitchReceiptTitleProvider implements b8.a_2 {
  /**
   * The title is the fragment's pay key, not a separate title value.
   */
  public static String provideTitle(AppSwitchReceiptFragment fragment) {
    return q4.d_2.e(AppSwitchReceipt.getPayKey(fragment));
  }
}
