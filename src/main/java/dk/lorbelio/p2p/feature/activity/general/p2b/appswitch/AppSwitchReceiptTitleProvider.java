/*
 * Supplies the title string from AppSwitchReceipt.getPayKey on the fragment; a null value makes
 * the check throw.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.appswitch;

public final class AppSwitchReceiptTitleProvider {
  public static String provideTitle(AppSwitchReceiptFragment fragment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppSwitchReceipt.getPayKey(fragment));
  }
}
