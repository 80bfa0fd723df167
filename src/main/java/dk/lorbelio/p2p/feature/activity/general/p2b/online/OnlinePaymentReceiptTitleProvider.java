/*
 * Supplies the title as OnlinePaymentReceiptArgs.getPaymentId of the fragment, and throws on null.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online;

public final class OnlinePaymentReceiptTitleProvider {
  public static String provideTitle(OnlinePaymentReceiptFragment fragment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(OnlinePaymentReceiptArgs.getPaymentId(fragment));
  }
}
