/*
 * Builds the ReceiptControl from the fragment and an already created ReceiptPresenter through
 * Providers.createReceiptControl. A null result throws a NullPointerException.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.box;

public final class BoxPayInReceiptViewModelProvider {
  public static ReceiptControl provideViewModel(BoxPayInReceiptFragment targetFragment,
      ReceiptPresenter presenter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(Providers.createReceiptControl(targetFragment, presenter));
  }
}
