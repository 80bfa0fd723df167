/*
 * Builds the navigation action from the memberships screen to the membership detail screen. The
 * companion factory is the only way to get one, since the outer constructor is private. The
 * factory returns the private action class typed as plain NavDirections. That class packs the
 * membership and token into a Bundle under fixed keys and compares by value.
 */
package dk.lorbelio.p2p.feature.loyalty

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.loyalty.model.Membership

import java.io.Serializable

class LoyaltyMembershipsFragmentDirections private constructor() {
  private class ActionToLoyaltyMembershipDetailFragment(
    private val membership: Membership,
    private val loyaltyTokenToAdd: String
  ) : NavDirections {
    /**
     * The membership is stored as Parcelable if its class implements it, otherwise as
     * Serializable. A class with neither makes this throw UnsupportedOperationException when the
     * arguments are read, not when the action is created.
     */
    override fun getArguments(): Bundle {
      val bundle = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Membership::class.java)) {
        bundle.putParcelable("membership", this.membership as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Membership::class.java)) {
        bundle.putSerializable("membership", this.membership as Serializable)
      } else {
        throw UnsupportedOperationException(Membership::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }

      bundle.putString("loyaltyTokenToAdd", this.loyaltyTokenToAdd)
      return bundle
    }

    override fun getActionId(): Int = R.id.action_loyaltyMembershipsFragment_to_loyaltyMembershipDetailFragment

    /**
     * Two actions are equal when both membership and token are equal. hashCode combines the same
     * two fields, so the pair stays consistent.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToLoyaltyMembershipDetailFragment) return false

      if (membership != other.membership) return false
      if (loyaltyTokenToAdd != other.loyaltyTokenToAdd) return false

      return true
    }


    override fun hashCode(): Int {
      var result = membership.hashCode()
      result = 31 * result + loyaltyTokenToAdd.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionLoyaltyMembershipsFragmentToLoyaltyMembershipDetailFragment(membership=$membership, loyaltyTokenToAdd=$loyaltyTokenToAdd)"

  }

  companion object {
    /**
     * An omitted token is passed on as an empty string rather than null, so the bundle always gets
     * a loyaltyTokenToAdd entry.
     */
    fun actionToLoyaltyMembershipDetail(membership: Membership,
        loyaltyTokenToAdd: String = ""): NavDirections = ActionToLoyaltyMembershipDetailFragment(membership,
        loyaltyTokenToAdd)
  }
}
