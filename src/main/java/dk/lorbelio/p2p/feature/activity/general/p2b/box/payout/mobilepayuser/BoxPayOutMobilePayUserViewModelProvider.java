/*
 * Builds the PayOutMobilePayUserReceiptView from the fragment and a view model through
 * BoxPayOutMobilePayUserReceiptModule.createReceiptView. This is the same type that the bindings
 * class stores in receiptControl.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser;

public final class BoxPayOutMobilePayUserViewModelProvider {
  public static PayOutMobilePayUserReceiptView provideViewModel(
      BoxPayOutMobilePayUserReceiptFragment argsFragment, PayOutMobilePayUserReceiptViewModel viewModel) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(BoxPayOutMobilePayUserReceiptModule.createReceiptView(argsFragment, viewModel));
  }
}
