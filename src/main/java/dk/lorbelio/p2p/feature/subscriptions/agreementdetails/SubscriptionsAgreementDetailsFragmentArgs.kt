/*
 * Rebuilds the details screen's navigation arguments from a Bundle. The agreementId key must be
 * present, and the tab falls back to Payments when its key is absent.
 */
package dk.lorbelio.p2p.feature.subscriptions.agreementdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

public data class SubscriptionsAgreementDetailsFragmentArgs(
  public val agreementId: String?,
  public val tab: SubscriptionsAgreementTab
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SubscriptionsAgreementDetailsFragmentArgs {
      // Sets the bundle's class loader so the stored tab value can be unmarshalled with this app's
      // classes.
      bundle.classLoader = SubscriptionsAgreementDetailsFragmentArgs::class.java.classLoader
      val __agreementId : String?
      if (bundle.containsKey("agreementId")) {
        // The key must exist, but its value may still be null, which the nullable agreementId
        // allows.
        __agreementId = bundle.getString("agreementId")
      } else {
        throw IllegalArgumentException("Required argument \"agreementId\" is missing and does not have an android:defaultValue")
      }
      val __tab : SubscriptionsAgreementTab?
      if (bundle.containsKey("tab")) {
        if (Parcelable::class.java.isAssignableFrom(SubscriptionsAgreementTab::class.java) ||
            Serializable::class.java.isAssignableFrom(SubscriptionsAgreementTab::class.java)) {
          __tab = bundle.get("tab") as SubscriptionsAgreementTab?
        } else {
          throw UnsupportedOperationException(SubscriptionsAgreementTab::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected, whereas an absent key falls back to the default
        // below.
        if (__tab == null) {
          throw IllegalArgumentException("Argument \"tab\" is marked as non-null but was passed a null value.")
        }
      } else {
        __tab = SubscriptionsAgreementTab.Payments
      }
      return SubscriptionsAgreementDetailsFragmentArgs(__agreementId, __tab)
    }
  }
}
