/*
 * Navigation arguments for the confirm screen and their conversion to and from a Bundle.
 * fromBundle requires the amount, messageText and alias keys, and also requires amount and alias
 * to be non-null. The two message flags default to false when absent. toBundle writes every key,
 * so a round trip restores all five values, provided the key strings stay identical in both
 * methods.
 */
package dk.lorbelio.p2p.feature.myshop.ui.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.contacts.Alias
import java.io.Serializable
import java.math.BigDecimal

data class MyShopConfirmFragmentArgs(
    val amount: BigDecimal,
    val messageText: String?,
    val isMessageLocked: Boolean = false,
    val isMessageHidden: Boolean = false,
    val alias: Alias
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyShopConfirmFragmentArgs {
            // Sets the class loader before any read so the bundle can unmarshal app classes, such
            // as Alias, that are stored inside it.
            bundle.classLoader = MyShopConfirmFragmentArgs::class.java.classLoader
            val amount: BigDecimal?
            if (bundle.containsKey("amount")) {
                // A stored value of another type makes the cast throw ClassCastException, while a
                // stored null passes the cast and is rejected just below.
                if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java) ||
                    Serializable::class.java.isAssignableFrom(BigDecimal::class.java)
                ) {
                    amount =
                        bundle.get("amount") as BigDecimal?
                } else {
                    throw UnsupportedOperationException(
                        BigDecimal::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (amount == null) {
                    throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }
            // The key is required but its value may be null: a bundle holding messageText mapped
            // to null yields null, whereas a missing key throws.
            val messageText: String?
            if (bundle.containsKey("messageText")) {
                messageText = bundle.getString("messageText")
            } else {
                throw IllegalArgumentException("Required argument \"messageText\" is missing and does not have an android:defaultValue")
            }
            // Absent flags fall back to false, matching the constructor defaults.
            val messageLocked = if (bundle.containsKey("isMessageLocked")) {
                bundle.getBoolean("isMessageLocked")
            } else {
                false
            }

            val messageHidden = if (bundle.containsKey("isMessageHidden")) {
                bundle.getBoolean("isMessageHidden")
            } else {
                false
            }

            val alias: Alias?
            if (bundle.containsKey("alias")) {
                if (Parcelable::class.java.isAssignableFrom(Alias::class.java) ||
                    Serializable::class.java.isAssignableFrom(Alias::class.java)
                ) {
                    alias =
                        bundle.get("alias") as Alias?
                } else {
                    throw UnsupportedOperationException(
                        Alias::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (alias == null) {
                    throw IllegalArgumentException("Argument \"alias\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"alias\" is missing and does not have an android:defaultValue")
            }
            // Reaching here means every required argument was found, with amount and alias
            // non-null.
            return MyShopConfirmFragmentArgs(amount, messageText, messageLocked, messageHidden, alias)
        }
    }
    fun toBundle(): Bundle {
        val result = Bundle()
        // BigDecimal is Serializable, so amount is stored through putSerializable and read back by
        // bundle.get in fromBundle.
        if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java)) {
            result.putParcelable("amount", amount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
            result.putSerializable("amount", amount as Serializable)
        } else {
            throw UnsupportedOperationException(
                BigDecimal::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // messageText is written even when null, which keeps the key present so fromBundle accepts
        // it.
        result.putString("messageText", messageText)
        result.putBoolean("isMessageLocked", isMessageLocked)
        result.putBoolean("isMessageHidden", isMessageHidden)
        // Alias is stored as Parcelable if it implements it, otherwise as Serializable, and
        // fromBundle reads either form with bundle.get.
        if (Parcelable::class.java.isAssignableFrom(Alias::class.java)) {
            result.putParcelable("alias", alias as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Alias::class.java)) {
            result.putSerializable("alias", alias as Serializable)
        } else {
            throw UnsupportedOperationException(
                Alias::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
}
