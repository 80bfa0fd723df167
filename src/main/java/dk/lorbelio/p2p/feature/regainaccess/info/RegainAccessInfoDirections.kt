/*
 * Builds the navigation actions that leave the regain-access info screen. The alias action carries
 * an ssnToken string in its arguments Bundle; the two card actions carry no arguments.
 */
package dk.lorbelio.p2p.feature.regainaccess.info

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R

class RegainAccessInfoDirections private constructor() {
  private data class ToAlias(
    val ssnToken: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toAlias

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The token is stored under the key "ssnToken", and a receiving destination reads it back by
      // that key.
      result.putString("ssnToken", this.ssnToken)
      return result
    }
  }

  companion object {
    fun toAlias(ssnToken: String): NavDirections = ToAlias(ssnToken)

    fun toWithCardAlias(): NavDirections = ActionOnlyNavDirections(R.id.toWithCardAlias)

    fun toWithCardInfo(): NavDirections = ActionOnlyNavDirections(R.id.toWithCardInfo)
  }
}
