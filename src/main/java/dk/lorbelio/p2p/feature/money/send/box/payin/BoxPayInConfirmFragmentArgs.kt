/*
 * Converts the pay-in confirmation screen's six navigation arguments between a Bundle and a typed
 * value, in both directions. fromBundle checks the keys in a fixed order (amount, currency,
 * comment, isCommentLocked, navigateBackToBox, alias) and throws IllegalArgumentException naming
 * the first absent key, so with several keys missing only the earliest is reported. toBundle
 * writes the same six keys, so a round trip through toBundle and then fromBundle gives back an
 * equal object. Any code that fills the bundle by hand must use these exact key strings.
 */
package dk.lorbelio.p2p.feature.money.send.box.payin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.contacts.Alias
import java.io.Serializable
import java.math.BigDecimal

/**
 * Holds the parsed arguments; comment is the only nullable one, and every other argument must be
 * present with a non-null value.
 */
data class BoxPayInConfirmFragmentArgs(
    val amount: BigDecimal,
    val currency: String,
    val comment: String?,
    val isCommentLocked: Boolean,
    val navigateBackToBox: Boolean,
    val alias: Alias,
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): BoxPayInConfirmFragmentArgs {
            // Sets the class loader so that app classes such as Alias stored in the bundle can be
            // resolved when the values are read back.
            bundle.classLoader = BoxPayInConfirmFragmentArgs::class.java.classLoader
            if (bundle.containsKey("amount")) {
                // BigDecimal implements Serializable, so this check always passes and amount is
                // then read with the untyped get.
                if (!(Parcelable::class.java.isAssignableFrom(BigDecimal::class.java) || Serializable::class.java.isAssignableFrom(BigDecimal::class.java))) {
                    throw UnsupportedOperationException(
                        BigDecimal::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected here, separately from a missing
                // key; a value of another type makes the cast throw ClassCastException.
                val amount: BigDecimal = bundle.get("amount") as BigDecimal?
                    ?: throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
                if (bundle.containsKey("currency")) {
                    val currency: String = bundle.getString("currency")
                        ?: throw IllegalArgumentException("Argument \"currency\" is marked as non-null but was passed a null value.")
                    if (bundle.containsKey("comment")) {
                        // The key must exist, but its value may be null; null is kept as is.
                        val comment: String? = bundle.getString("comment")
                        if (bundle.containsKey("isCommentLocked")) {
                            // After the containsKey check, a value that is not a Boolean is read
                            // as false by getBoolean rather than causing an exception.
                            val isCommentLocked: Boolean = bundle.getBoolean("isCommentLocked")
                            if (bundle.containsKey("navigateBackToBox")) {
                                val navigateBackToBox: Boolean = bundle.getBoolean("navigateBackToBox")
                                if (bundle.containsKey("alias")) {
                                    if (!(Parcelable::class.java.isAssignableFrom(Alias::class.java) || Serializable::class.java.isAssignableFrom(
                                            Alias::class.java
                                        ))
                                    ) {
                                        throw UnsupportedOperationException(
                                            Alias::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                                        )
                                    }
                                    // Read with the untyped get, which matches either branch
                                    // toBundle uses to store alias.
                                    val alias: Alias = bundle.get("alias") as Alias?
                                        ?: throw IllegalArgumentException("Argument \"alias\" is marked as non-null but was passed a null value.")
                                    // Reached only when all six keys are present and amount,
                                    // currency and alias are non-null.
                                    return BoxPayInConfirmFragmentArgs(amount, currency, comment, isCommentLocked, navigateBackToBox, alias)
                                }
                                throw IllegalArgumentException("Required argument \"alias\" is missing and does not have an android:defaultValue")
                            }
                            throw IllegalArgumentException("Required argument \"navigateBackToBox\" is missing and does not have an android:defaultValue")
                        }
                        throw IllegalArgumentException(
                            "Required argument \"isCommentLocked\" is missing and does not have an android:defaultValue"
                        )
                    }
                    throw IllegalArgumentException("Required argument \"comment\" is missing and does not have an android:defaultValue")
                }
                throw IllegalArgumentException("Required argument \"currency\" is missing and does not have an android:defaultValue")
            }
            throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        // BigDecimal is Serializable but not Parcelable, so amount always goes through
        // putSerializable.
        if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java)) {
            result.putParcelable("amount", this.amount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
            result.putSerializable("amount", this.amount as Serializable)
        } else {
            throw UnsupportedOperationException(BigDecimal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("currency", this.currency)
        // A null comment is still written as a present key holding null, which fromBundle accepts;
        // leaving the key out would make fromBundle throw.
        result.putString("comment", this.comment)
        result.putBoolean("isCommentLocked", this.isCommentLocked)
        result.putBoolean("navigateBackToBox", this.navigateBackToBox)
        // The branch depends on which interface Alias implements, and fromBundle reads it back the
        // same way in both cases.
        if (Parcelable::class.java.isAssignableFrom(Alias::class.java)) {
            result.putParcelable("alias", this.alias as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Alias::class.java)) {
            result.putSerializable("alias", this.alias as Serializable)
        } else {
            throw UnsupportedOperationException(Alias::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
