/*
 * Carries the request receipt screen's navigation arguments and rebuilds them from a Bundle.
 * fromBundle reads requestId, receiptType and isFromPush in that order. It throws as soon as a key
 * is missing or a non-null value is null, so a partly filled bundle never yields an instance.
 */
package dk.lorbelio.p2p.feature.request.ui.receipt

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.request.repository.RequestReceiptType
import java.io.Serializable

public data class RequestReceiptFragmentArgs(
    public val requestId: String,
    public val receiptType: RequestReceiptType,
    public val isFromPush: Boolean
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): RequestReceiptFragmentArgs {
            // Sets the class loader so that a Parcelable or Serializable receiptType can be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(RequestReceiptFragmentArgs::class.java.classLoader)
            val __requestId : String?
            if (bundle.containsKey("requestId")) {
                __requestId = bundle.getString("requestId")
                if (__requestId == null) {
                    throw IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue")
            }

            val __receiptType : RequestReceiptType?
            if (bundle.containsKey("receiptType")) {
                // The check is made on the declared type, not the stored value, so every bundle
                // gets the same answer.
                if (Parcelable::class.java.isAssignableFrom(RequestReceiptType::class.java)
                        || Serializable::class.java.isAssignableFrom(RequestReceiptType::class.java)) {
                    // bundle.get returns the stored object as is. A value of another type fails
                    // this cast with ClassCastException, not IllegalArgumentException.
                    __receiptType = bundle.get("receiptType") as RequestReceiptType?
                    if (__receiptType == null) {
                        throw IllegalArgumentException("Argument \"receiptType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(RequestReceiptType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"receiptType\" is missing and does not have an android:defaultValue")
            }

            val __isFromPush : Boolean
            // getBoolean would quietly return false for a missing key, so containsKey is checked
            // first to make a missing flag an error.
            if (bundle.containsKey("isFromPush")) {
                __isFromPush = bundle.getBoolean("isFromPush")
            } else {
                throw IllegalArgumentException("Required argument \"isFromPush\" is missing and does not have an android:defaultValue")
            }

            return RequestReceiptFragmentArgs(__requestId, __receiptType, __isFromPush)
        }
    }
}
