package dk.lorbelio.p2p.feature.activity.general.p2b.box;

public final class BoxPayInReceiptTitleProvider implements b8.a_2 {
  /**
   * The title is the fragment's transaction id, not a display label.
   */
  public static String provideTitle(BoxPayInReceiptFragment fragment) {
    return q4.d_2.e(BoxPayInReceiptFragmentKt.getTransactionId(fragment));
  }
}
