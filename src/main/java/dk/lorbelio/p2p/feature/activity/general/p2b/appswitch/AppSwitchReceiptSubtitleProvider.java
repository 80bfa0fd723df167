/*
 * Supplies the subtitle string from AppSwitchReceipt.getPayType on the fragment, and throws if
 * that returns null.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.appswitch;

public final class AppSwitchReceiptSubtitleProvider {
  public static String provideSubtitle(AppSwitchReceiptFragment fragment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppSwitchReceipt.getPayType(fragment));
  }
}
