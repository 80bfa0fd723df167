/*
 * Converts between a Bundle and the single required OnboardingAliasDataModel argument of the alias
 * screen, stored under the key onboardingAliasDataModel. fromBundle rejects a missing key or a
 * null value with IllegalArgumentException. toBundle stores the model as a Parcelable, which is
 * the form fromBundle reads back.
 */
package dk.lorbelio.p2p.feature.onboarding.alias

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class OnboardingAliasFragmentArgs(
    val onboardingAliasDataModel: OnboardingAliasDataModel
) : NavArgs {
    
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingAliasFragmentArgs {
            // Gives the bundle this app's class loader so the Parcelable model can be
            // unmarshalled.
            bundle.setClassLoader(OnboardingAliasFragmentArgs::class.java.classLoader)
            val onboardingAliasDataModel : OnboardingAliasDataModel?
            if (bundle.containsKey("onboardingAliasDataModel")) {
                // The model implements Parcelable, so this check passes and the
                // UnsupportedOperationException branch is not reached for this type.
                if (Parcelable::class.java.isAssignableFrom(OnboardingAliasDataModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(OnboardingAliasDataModel::class.java)) {
                    onboardingAliasDataModel = bundle.get("onboardingAliasDataModel") as OnboardingAliasDataModel?
                } else {
                    throw UnsupportedOperationException(OnboardingAliasDataModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key.
                if (onboardingAliasDataModel == null) {
                    throw IllegalArgumentException("Argument \"onboardingAliasDataModel\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"onboardingAliasDataModel\" is missing and does not have an android:defaultValue")
            }
            return OnboardingAliasFragmentArgs(onboardingAliasDataModel)
        }
    }
    
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so this model is stored with putParcelable; the Serializable
        // branch applies only to a type that is not Parcelable.
        if (Parcelable::class.java.isAssignableFrom(OnboardingAliasDataModel::class.java)) {
            result.putParcelable("onboardingAliasDataModel", this.onboardingAliasDataModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OnboardingAliasDataModel::class.java)) {
            result.putSerializable("onboardingAliasDataModel", this.onboardingAliasDataModel as Serializable)
        } else {
            throw UnsupportedOperationException(OnboardingAliasDataModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
