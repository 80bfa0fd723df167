/*
 * Describes the navigation step from account details to account validation. The companion factory
 * is the only way to create the step, and it returns it as NavDirections. getArguments packs the
 * first-account flag, bank name, bank identifier and SendingAccount into a Bundle under fixed
 * keys. The validation screen has to read those values back under the same keys.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.SendingAccount
import java.io.Serializable

public class AccountDetailsFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with equal arguments compare equal.
   */
  private data class ActionAccountDetailsFragmentToAccountValidationFragment(
    public val EXTRAISFIRST: Boolean,
    public val EXTRABANKNAME: String,
    public val EXTRABANKIDENTIFIER: String,
    public val account: SendingAccount,
  ) : NavDirections {
    override public fun getActionId(): Int = R.id.action_accountDetailsFragment_to_accountValidationFragment

    /**
     * Each call builds a new Bundle. Both strings are stored as given, with no checks.
     */
    override public fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("EXTRA_IS_FIRST", this.EXTRAISFIRST)
        result.putString("EXTRA_BANK_NAME", this.EXTRABANKNAME)
        result.putString("EXTRA_BANK_IDENTIFIER", this.EXTRABANKIDENTIFIER)
        // Parcelable is tried before Serializable, so a SendingAccount implementing both is stored
        // as a Parcelable. If it implements neither, the failure only surfaces when the arguments
        // are requested, not when the step is created.
        if (Parcelable::class.java.isAssignableFrom(SendingAccount::class.java)) {
          result.putParcelable("account", this.account as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SendingAccount::class.java)) {
          result.putSerializable("account", this.account as Serializable)
        } else {
          throw UnsupportedOperationException(SendingAccount::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * Arguments are kept in order for getArguments. Nothing is validated at creation.
     */
    public fun actionAccountDetailsFragmentToAccountValidationFragment(
      EXTRAISFIRST: Boolean,
      EXTRABANKNAME: String,
      EXTRABANKIDENTIFIER: String,
      account: SendingAccount,
    ): NavDirections =
        ActionAccountDetailsFragmentToAccountValidationFragment(EXTRAISFIRST, EXTRABANKNAME, EXTRABANKIDENTIFIER,
        account)
  }
}
