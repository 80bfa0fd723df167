/*
 * Builds the navigation directions that carry an OnboardingTermsDataModel from the email step to
 * the accept-terms destination. Callers use the companion factory, which wraps the model in a
 * private NavDirections implementation. The navigation component then reads the action id and the
 * argument Bundle from it. Equality and hash code follow the wrapped model, so two directions
 * holding equal models compare equal.
 */
package dk.lorbelio.p2p.feature.onboarding.email

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.onboarding.terms.OnboardingTermsDataModel
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it only scopes the action class
 * and the factory.
 */
class OnboardingEmailDirections private constructor() {
    private class ToAcceptTermsAction(
        private val onboardingTermsDataModel: OnboardingTermsDataModel
    ) : NavDirections {
        override fun getActionId(): Int = R.id.toAcceptTerms

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The model is stored under the key "onboardingTermsDataModel". The Parcelable check
            // runs first, so a type that implements both interfaces is written as a Parcelable. If
            // neither interface applies, building the arguments throws instead of returning a
            // Bundle.
            if (Parcelable::class.java.isAssignableFrom(OnboardingTermsDataModel::class.java)) {
                result.putParcelable("onboardingTermsDataModel",
                        this.onboardingTermsDataModel as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OnboardingTermsDataModel::class.java)) {
                result.putSerializable("onboardingTermsDataModel",
                        this.onboardingTermsDataModel as Serializable)
            } else {
                throw UnsupportedOperationException(OnboardingTermsDataModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ToAcceptTermsAction

            if (onboardingTermsDataModel != other.onboardingTermsDataModel) return false

            return true
        }

        override fun hashCode(): Int {
            return onboardingTermsDataModel.hashCode()
        }

        override fun toString(): String {
            return "ToAcceptTerms(onboardingTermsDataModel=$onboardingTermsDataModel)"
        }
    }

    companion object {
        fun toAcceptTerms(onboardingTermsDataModel: OnboardingTermsDataModel): NavDirections = ToAcceptTermsAction(
                onboardingTermsDataModel)
    }
}
