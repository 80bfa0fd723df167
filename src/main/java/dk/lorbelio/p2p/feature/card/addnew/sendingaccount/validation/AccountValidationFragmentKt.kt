/*
 * Reads single arguments of the account validation fragment from its arguments bundle. Each helper
 * parses the whole bundle through AccountValidationFragmentArgs.fromBundle, so a missing or null
 * value for any of the four arguments throws even when a different field is requested.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation

import android.os.Bundle
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.SendingAccount

abstract class AccountValidationFragmentKt {
  companion object {
    @JvmStatic
    fun account(fragment: AccountValidationFragment): SendingAccount {
      val bundle: Bundle = fragment.requireArguments()
      return AccountValidationFragmentArgs.fromBundle(bundle).account
    }

    @JvmStatic
    fun bankIdentifier(fragment: AccountValidationFragment): String {
      val bundle: Bundle = fragment.requireArguments()
      return AccountValidationFragmentArgs.fromBundle(bundle).bankIdentifier
    }

    @JvmStatic
    fun bankName(fragment: AccountValidationFragment): String {
      val bundle: Bundle = fragment.requireArguments()
      return AccountValidationFragmentArgs.fromBundle(bundle).bankName
    }
  }
}
