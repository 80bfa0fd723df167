package dk.lorbelio.p2p.feature.activity.general.p2b.box;

public final class BoxPayInReceiptControlProvider implements b8.a_2 {
  /**
   * Supplies the presenter that provideViewModel in this package needs, so it must be built first.
   */
  public static ReceiptPresenter provideReceiptControl(BoxPayInReceiptFragment fragment) {
    return q4.d_2.e(BoxPayInReceiptFragmentKt.createReceiptPresenter(fragment));
  }
}
