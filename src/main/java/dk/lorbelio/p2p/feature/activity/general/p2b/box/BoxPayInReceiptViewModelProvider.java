package dk.lorbelio.p2p.feature.activity.general.p2b.box;

public final class BoxPayInReceiptViewModelProvider implements b8.a_2 {
  /**
   * Builds a new ReceiptControl from the fragment and the given presenter on each call.
   */
  public static ReceiptControl provideViewModel(BoxPayInReceiptFragment targetFragment,
      ReceiptPresenter presenter) {
    return q4.d_2.e(BoxPayInReceiptFragmentKt.createReceiptControl(targetFragment, presenter));
  }
}
