/*
 * Holds the three navigation arguments of the P2P confirm screen and converts them to and from an
 * Android Bundle. toBundle writes each value under the keys "recipient", "amount" and "alias", and
 * fromBundle reads the same keys back. fromBundle requires all three keys to be present; amount
 * and alias must also be non-null, while recipient may be null. Both methods must agree on key
 * names, or a round trip fails with IllegalArgumentException.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.ui.request.Recipient
import java.io.Serializable
import java.math.BigDecimal

data class P2pConfirmFragmentArgs(
    val recipient: Recipient?,
    val amount: BigDecimal,
    val alias: Alias
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not the value, so the branch taken is fixed per
        // type; Parcelable wins when a class implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(Recipient::class.java)) {
            result.putParcelable("recipient", this.recipient as Parcelable?)
        } else {
            // A type implementing neither interface cannot be stored, so writing stops with
            // UnsupportedOperationException.
            if (!Serializable::class.java.isAssignableFrom(Recipient::class.java)) {
                throw UnsupportedOperationException(
                    Recipient::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A null recipient is still written under its key, so fromBundle sees containsKey as
            // true and yields null instead of throwing.
            result.putSerializable("recipient", this.recipient as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java)) {
            result.putParcelable("amount", this.amount as Parcelable?)
        } else {
            if (!Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
                throw UnsupportedOperationException(
                    BigDecimal::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // BigDecimal is Serializable and not Parcelable, so this is the branch taken for
            // amount.
            result.putSerializable("amount", this.amount as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(Alias::class.java)) {
            result.putParcelable("alias", this.alias as Parcelable?)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Alias::class.java)) {
                throw UnsupportedOperationException(
                    Alias::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putSerializable("alias", this.alias as Serializable)
        }
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): P2pConfirmFragmentArgs {
            // Sets the app's class loader on the bundle so app classes such as Recipient and Alias
            // can be unmarshalled by bundle.get.
            bundle.classLoader = P2pConfirmFragmentArgs::class.java.classLoader
            val __recipient: Recipient?
            if (bundle.containsKey("recipient")) {
                if (Parcelable::class.java.isAssignableFrom(Recipient::class.java) ||
                    Serializable::class.java.isAssignableFrom(Recipient::class.java)) {
                    // bundle.get returns the stored object untyped; the cast throws
                    // ClassCastException if another type was stored under this key.
                    __recipient = bundle.get("recipient") as Recipient?
                } else {
                    throw UnsupportedOperationException(
                        Recipient::class.java.getName() +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // A missing key is an error even though a null recipient value is accepted.
                throw IllegalArgumentException("Required argument \"recipient\" is missing and does not have an android:defaultValue")
            }
            val __amount: BigDecimal?
            if (bundle.containsKey("amount")) {
                if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java) ||
                    Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
                    __amount = bundle.get("amount") as BigDecimal?
                } else {
                    throw UnsupportedOperationException(
                        BigDecimal::class.java.getName() +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Unlike recipient, a key that is present but holds null is rejected, for example
                // a bundle written with putSerializable("amount", null).
                if (__amount == null) {
                    throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }

            val __alias: Alias?
            if (bundle.containsKey("alias")) {
                if (Parcelable::class.java.isAssignableFrom(Alias::class.java) ||
                    Serializable::class.java.isAssignableFrom(Alias::class.java)) {
                    __alias = bundle.get("alias") as Alias?
                } else {
                    throw UnsupportedOperationException(
                        Alias::class.java.getName() +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__alias == null) {
                    throw IllegalArgumentException("Argument \"alias\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"alias\" is missing and does not have an android:defaultValue")
            }
            return P2pConfirmFragmentArgs(__recipient, __amount, __alias)
        }
    }
}
