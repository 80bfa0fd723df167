/*
 * Supplies the footer string, read by AppSwitchReceipt.getPaySubType from the fragment; a null
 * result throws.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.appswitch;

public final class AppSwitchReceiptFooterProvider {
  public static String provideFooter(AppSwitchReceiptFragment fragment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppSwitchReceipt.getPaySubType(fragment));
  }
}
