/*
 * Supplies the subtitle as OnlinePaymentReceiptArgs.getRequestId of the fragment; a null id
 * throws.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online;

public final class OnlinePaymentReceiptSubtitleProvider {
  public static String provideSubtitle(OnlinePaymentReceiptFragment fragment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(OnlinePaymentReceiptArgs.getRequestId(fragment));
  }
}
