/*
 * Carries the four navigation arguments for the account validation screen and rebuilds them from a
 * Bundle. fromBundle reads each key in turn and throws IllegalArgumentException as soon as one is
 * absent, or is null for the strings and the account. A successful result therefore always holds
 * non-null values. equals and hashCode cover all four fields, so two instances built from the same
 * bundle contents compare equal.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.SendingAccount
import java.io.Serializable

class AccountValidationFragmentArgs(
  val isFirst: Boolean,
  val bankName: String,
  val bankIdentifier: String,
  val account: SendingAccount
) : NavArgs {
  override fun toString(): String {
    return "AccountValidationFragmentArgs(EXTRAISFIRST=$isFirst, EXTRABANKNAME=$bankName, EXTRABANKIDENTIFIER=$bankIdentifier, account=$account)"
  }

  override fun hashCode(): Int {
    // Starts from 1 or 0 for isFirst and folds each field in with the factor 31; e.g. isFirst =
    // true and a bank name hashing to 5 gives 31 * 1 + 5 = 36 before the identifier is mixed in.
    var result = if (isFirst) 1 else 0
    result = 31 * result + bankName.hashCode()
    result = 31 * result + bankIdentifier.hashCode()
    result = 31 * result + account.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AccountValidationFragmentArgs) return false

    if (isFirst != other.isFirst) return false
    if (bankName != other.bankName) return false
    if (bankIdentifier != other.bankIdentifier) return false
    if (account != other.account) return false

    return true
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AccountValidationFragmentArgs {
      // Lets the bundle unmarshal the SendingAccount with this class's loader; without it a
      // parcelled account class may not be found when the bundle is read.
      bundle.setClassLoader(AccountValidationFragmentArgs::class.java.classLoader)
      // Keys are checked in the order isFirst, bank name, bank identifier, account, so the
      // exception names the first missing one.
      val _isFirst : Boolean
      if (bundle.containsKey("EXTRA_IS_FIRST")) {
        _isFirst = bundle.getBoolean("EXTRA_IS_FIRST")
      } else {
        throw IllegalArgumentException("Required argument \"EXTRA_IS_FIRST\" is missing and does not have an android:defaultValue")
      }
      val _bankName : String?
      if (bundle.containsKey("EXTRA_BANK_NAME")) {
        _bankName = bundle.getString("EXTRA_BANK_NAME")
        if (_bankName == null) {
          throw IllegalArgumentException("Argument \"EXTRA_BANK_NAME\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"EXTRA_BANK_NAME\" is missing and does not have an android:defaultValue")
      }
      val _bankIdentifier : String?
      if (bundle.containsKey("EXTRA_BANK_IDENTIFIER")) {
        _bankIdentifier = bundle.getString("EXTRA_BANK_IDENTIFIER")
        if (_bankIdentifier == null) {
          throw IllegalArgumentException("Argument \"EXTRA_BANK_IDENTIFIER\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"EXTRA_BANK_IDENTIFIER\" is missing and does not have an android:defaultValue")
      }
      val _account : SendingAccount?
      if (!bundle.containsKey("account")) {
        throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
      } else {
        // The account is read untyped and cast, which works only if SendingAccount is Parcelable
        // or Serializable; otherwise this throws UnsupportedOperationException even when the key
        // is present.
        if (Parcelable::class.java.isAssignableFrom(SendingAccount::class.java)||
            Serializable::class.java.isAssignableFrom(SendingAccount::class.java)) {
          _account = bundle.get("account") as SendingAccount?
        } else {
          throw UnsupportedOperationException(SendingAccount::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (_account == null) {
          throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.")
        }
      }
      return AccountValidationFragmentArgs(_isFirst, _bankName, _bankIdentifier, _account)
    }
  }
}
