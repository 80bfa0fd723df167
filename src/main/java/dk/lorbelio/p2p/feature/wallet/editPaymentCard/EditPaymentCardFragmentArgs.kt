/*
 * Rebuilds the edit-card screen's four arguments from a Bundle. fromBundle reads each key in turn
 * and throws as soon as one is missing or the card is null, so it returns an instance only when
 * all four are present. Callers such as the extension helpers run it again on every query.
 */
package dk.lorbelio.p2p.feature.wallet.editPaymentCard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import java.io.Serializable

/**
 * Holds the card to edit and three flags. Every field is non-null and required, because fromBundle
 * has no defaults to fall back on.
 */
data class EditPaymentCardFragmentArgs(
        val paymentCard : PaymentSource,
        val isPrimary : Boolean,
        val isPossibleToDelete : Boolean,
        val shouldSetNewCardAsFavorite : Boolean
) : NavArgs {
        companion object {            
            @JvmStatic
            fun fromBundle(bundle: Bundle): EditPaymentCardFragmentArgs {
                
                // The class loader is set before any read, so the Bundle can unparcel
                // PaymentSource with this app's classes.
                bundle.classLoader = EditPaymentCardFragmentArgs::class.java.classLoader
                val __paymentCard : PaymentSource?
                if (bundle.containsKey("paymentCard")) {
                    // The test is on the declared type, not on the stored value, so its outcome is
                    // the same for every call. If PaymentSource were neither Parcelable nor
                    // Serializable, each call would throw here even when the key holds a valid
                    // object.
                    if (Parcelable::class.java.isAssignableFrom(
                                    PaymentSource::class.java
                            ) || Serializable::class.java.isAssignableFrom(
                                    PaymentSource::class.java
                            )
                    ) {
                        // The raw object is cast to a nullable type, so an explicitly stored null
                        // reaches the null check below rather than failing the cast.
                        __paymentCard = bundle.get("paymentCard") as PaymentSource?
                    } else {
                        throw UnsupportedOperationException(
                                PaymentSource::class.java.name +
                                        " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    // A key that is present but holds null is rejected just like a missing key.
                    if (__paymentCard == null) {
                        throw IllegalArgumentException("Argument \"paymentCard\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"paymentCard\" is missing and does not have an android:defaultValue")
                }
                val __isPrimary : Boolean
                // containsKey comes first because getBoolean returns false for an absent key.
                // Without it, a missing flag would quietly become false instead of throwing.
                if (bundle.containsKey("isPrimary")) {
                    __isPrimary = bundle.getBoolean("isPrimary")
                } else {
                    throw IllegalArgumentException("Required argument \"isPrimary\" is missing and does not have an android:defaultValue")
                }
                val __isPossibleToDelete : Boolean
                if (bundle.containsKey("isPossibleToDelete")) {
                    __isPossibleToDelete = bundle.getBoolean("isPossibleToDelete")
                } else {
                    throw IllegalArgumentException("Required argument \"isPossibleToDelete\" is missing and does not have an android:defaultValue")
                }
                val __shouldSetNewCardAsFavorite : Boolean
                if (bundle.containsKey("shouldSetNewCardAsFavorite")) {
                    __shouldSetNewCardAsFavorite = bundle.getBoolean("shouldSetNewCardAsFavorite")
                } else {
                    throw IllegalArgumentException("Required argument \"shouldSetNewCardAsFavorite\" is missing and does not have an android:defaultValue")
                }
                // This line is reached only after all four keys have been read successfully.
                return EditPaymentCardFragmentArgs(__paymentCard, __isPrimary,
                        __isPossibleToDelete, __shouldSetNewCardAsFavorite)
            } 
        } 
}
