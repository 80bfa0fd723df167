/*
 * Creates the ReceiptPresenter for the fragment through Providers.createReceiptPresenter, and
 * rejects a null result with a NullPointerException.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.box;

public final class BoxPayInReceiptControlProvider {
  public static ReceiptPresenter provideReceiptControl(BoxPayInReceiptFragment fragment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(Providers.createReceiptPresenter(fragment));
  }
}
