/*
 * Supplies the title as Providers.getTransactionId of the fragment, and throws if that is null.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.box;

public final class BoxPayInReceiptTitleProvider {
  public static String provideTitle(BoxPayInReceiptFragment fragment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(Providers.getTransactionId(fragment));
  }
}
