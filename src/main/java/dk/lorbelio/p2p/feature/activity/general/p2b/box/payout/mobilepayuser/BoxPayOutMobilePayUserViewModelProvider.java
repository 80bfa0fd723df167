package dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser;

public final class BoxPayOutMobilePayUserViewModelProvider implements b8.a_2 {
  /**
   * Returns a view, not a view model, built from the fragment and the given view model.
   */
  public static PayOutMobilePayUserReceiptView provideViewModel(
      BoxPayOutMobilePayUserReceiptFragment argsFragment, PayOutMobilePayUserReceiptViewModel viewModel) {
    return q4.d_2.e(BoxPayOutMobilePayUserReceiptFragmentKt.createReceiptView(argsFragment, viewModel));
  }
}
