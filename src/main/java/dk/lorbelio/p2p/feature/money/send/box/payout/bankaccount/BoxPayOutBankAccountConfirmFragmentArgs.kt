/*
 * Turns the confirm screen's navigation Bundle back into a typed holder for
 * PayOutBankAccountConfirmData. fromBundle checks that the "confirmData" key is present, that the
 * declared type can be stored in a bundle, and that the stored value is non-null. Callers get
 * either a complete object or an exception.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.bankaccount

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.box.model.PayOutBankAccountConfirmData
import java.io.Serializable

data class BoxPayOutBankAccountConfirmFragmentArgs(
  val confirmData: PayOutBankAccountConfirmData
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BoxPayOutBankAccountConfirmFragmentArgs {
      // The class loader is set before reading so a Parcelable or Serializable value can be
      // resolved to this app's classes when the bundle is unpacked.
      bundle.classLoader = BoxPayOutBankAccountConfirmFragmentArgs::class.java.classLoader
      val __confirmData : PayOutBankAccountConfirmData?
      if (bundle.containsKey("confirmData")) {
        // This checks the declared class, not the stored value: a type that is neither Parcelable
        // nor Serializable throws UnsupportedOperationException before anything is cast.
        if (Parcelable::class.java.isAssignableFrom(PayOutBankAccountConfirmData::class.java) ||
            Serializable::class.java.isAssignableFrom(PayOutBankAccountConfirmData::class.java)) {
          __confirmData = bundle.get("confirmData") as PayOutBankAccountConfirmData?
        } else {
          throw UnsupportedOperationException(PayOutBankAccountConfirmData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from an absent key, and both
        // raise IllegalArgumentException with different messages.
        if (__confirmData == null) {
          throw IllegalArgumentException("Argument \"confirmData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"confirmData\" is missing and does not have an android:defaultValue")
      }
      return BoxPayOutBankAccountConfirmFragmentArgs(__confirmData)
    }
  }
}
