/*
 * Converts the two optional navigation arguments of the gift greeting screen between a Bundle and
 * a typed value. fromBundle reads a scenario only when its key is present and otherwise leaves it
 * null. toBundle writes each scenario under the same key names, so a round trip through toBundle
 * and fromBundle restores both values. Both scenario types must be Parcelable or Serializable, or
 * the read path throws.
 */
package dk.lorbelio.p2p.feature.gifts.greeting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.gifts.greeting.model.GiverScenario
import dk.lorbelio.p2p.feature.gifts.greeting.model.ReceiverOrPreviewScenario
import java.io.Serializable

data class GiftGreetingFragmentArgs(
    val giverScenario: GiverScenario? = null,
    val receiverOrPreviewScenario: ReceiverOrPreviewScenario? = null,
) : NavArgs {

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): GiftGreetingFragmentArgs {
			// Unparcelling the scenario objects needs a class loader that knows the app's classes,
			// so it is set before any value is read.
			bundle.classLoader = GiftGreetingFragmentArgs::class.java.classLoader
			return GiftGreetingFragmentArgs(
                (if (bundle.containsKey("giverScenario")) {
                    // Throws UnsupportedOperationException when the scenario type is neither
                    // Parcelable nor Serializable; Java enums are Serializable and pass.
                    if (!Parcelable::class.java.isAssignableFrom(GiverScenario::class.java) &&
                        !Serializable::class.java.isAssignableFrom(GiverScenario::class.java)
                    ) {
                        throw UnsupportedOperationException(GiverScenario::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // A key stored with a null value passes containsKey and casts to null here, so
                    // the result is null either way.
                    bundle["giverScenario"] as GiverScenario?
                } else {
                    null
                }),
                if (bundle.containsKey("receiverOrPreviewScenario")) {
                    if (!Parcelable::class.java.isAssignableFrom(ReceiverOrPreviewScenario::class.java) &&
                        !Serializable::class.java.isAssignableFrom(ReceiverOrPreviewScenario::class.java)
                    ) {
                        throw UnsupportedOperationException(ReceiverOrPreviewScenario::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    bundle["receiverOrPreviewScenario"] as ReceiverOrPreviewScenario?
                } else {
                    null
                }
            )
		}
	}

    /**
     * Parcelable is tried first, so a type implementing both interfaces is written with
     * putParcelable, and a null scenario is still stored under its key.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(GiverScenario::class.java)) {
            result.putParcelable("giverScenario", giverScenario as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GiverScenario::class.java)) {
            result.putSerializable("giverScenario", giverScenario as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(ReceiverOrPreviewScenario::class.java)) {
            result.putParcelable("receiverOrPreviewScenario", receiverOrPreviewScenario as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ReceiverOrPreviewScenario::class.java)) {
            result.putSerializable("receiverOrPreviewScenario", receiverOrPreviewScenario as Serializable?)
        }
        return result
	}
}
