package dk.lorbelio.p2p.feature.activity.general.p2b.appswitch;

public final class AppSwitchReceiptFooterProvider implements b8.a_2 {
  /**
   * The footer is the pay sub type read from the fragment.
   */
  public static String provideFooter(AppSwitchReceiptFragment fragment) {
    return q4.d_2.e(AppSwitchReceipt.getPaySubType(fragment));
  }
}
