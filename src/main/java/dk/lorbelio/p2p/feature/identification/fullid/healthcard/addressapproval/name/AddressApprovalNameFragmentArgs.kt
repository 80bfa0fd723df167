/*
 * Carries the single required showDocumentStatus flag to and from a navigation Bundle under the
 * key "showDocumentStatus".
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.name

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddressApprovalNameFragmentArgs(
    val showDocumentStatus: Boolean): NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("showDocumentStatus", this.showDocumentStatus)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddressApprovalNameFragmentArgs {
      bundle.setClassLoader(AddressApprovalNameFragmentArgs::class.java.classLoader)
      val __showDocumentStatus : Boolean
      // There is no default, so a bundle without the key throws IllegalArgumentException instead
      // of quietly giving false, which getBoolean alone would return.
      if (bundle.containsKey("showDocumentStatus")) {
        __showDocumentStatus = bundle.getBoolean("showDocumentStatus")
      } else {
        throw IllegalArgumentException("Required argument \"showDocumentStatus\" is missing and does not have an android:defaultValue")
      }
      return AddressApprovalNameFragmentArgs(__showDocumentStatus)
    }
  }
}
