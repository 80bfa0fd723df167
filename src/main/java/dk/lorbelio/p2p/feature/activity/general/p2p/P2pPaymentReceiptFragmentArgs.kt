/*
 * Carries the receipt screen's three navigation arguments (payment id, receipt type and push flag)
 * to and from a Bundle under fixed string keys. toBundle stores the receipt type as a Parcelable
 * or a Serializable, depending on which interface the type implements. fromBundle reads every key
 * back and throws IllegalArgumentException when one is absent or null, so both sides must use the
 * same keys and all three are required.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pReceiptType
import java.io.Serializable

/**
 * All three fields are non-null and have no defaults.
 */
data class P2pPaymentReceiptFragmentArgs(val paymentId: String, val p2pReceiptType: P2pReceiptType, val isFromPush: Boolean): NavArgs {
  fun toBundle(): Bundle {
    var result = Bundle()
    result.putString("paymentId", this.paymentId)
    // Parcelable is checked first, so a type implementing both interfaces is stored as a
    // Parcelable; an enum is Serializable and takes the second branch.
    if (Parcelable::class.java.isAssignableFrom(P2pReceiptType::class.java)) {
      result.putParcelable("p2pReceiptType", this.p2pReceiptType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(P2pReceiptType::class.java)) {
      result.putSerializable("p2pReceiptType", this.p2pReceiptType as Serializable)
    } else {
      // Only reached if the receipt type implements neither interface, and then every call fails.
      throw UnsupportedOperationException(P2pReceiptType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("isFromPush", this.isFromPush)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): P2pPaymentReceiptFragmentArgs {
      // Uses this class's loader so that a Parcelable receipt type can be unmarshalled into app
      // classes.
      bundle.classLoader = P2pPaymentReceiptFragmentArgs::class.java.classLoader
      val __paymentId : String?
      if (bundle.containsKey("paymentId")) {
        __paymentId = bundle.getString("paymentId")
        if (__paymentId == null) {
          throw IllegalArgumentException("Argument \"paymentId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentId\" is missing and does not have an android:defaultValue")
      }
      val __receiptType : P2pReceiptType?
      if (bundle.containsKey("p2pReceiptType")) {
        if (Parcelable::class.java.isAssignableFrom(P2pReceiptType::class.java) ||
            Serializable::class.java.isAssignableFrom(P2pReceiptType::class.java)) {
          // get returns whichever form toBundle stored, so one cast covers both storage branches.
          __receiptType = bundle.get("p2pReceiptType") as P2pReceiptType?
        } else {
          throw UnsupportedOperationException(P2pReceiptType::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__receiptType == null) {
          throw IllegalArgumentException("Argument \"p2pReceiptType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"p2pReceiptType\" is missing and does not have an android:defaultValue")
      }
      val __isFromPush : Boolean
      if (bundle.containsKey("isFromPush")) {
        // containsKey is checked first because getBoolean would otherwise silently return false.
        __isFromPush = bundle.getBoolean("isFromPush")
      } else {
        throw IllegalArgumentException("Required argument \"isFromPush\" is missing and does not have an android:defaultValue")
      }
      // Arguments are passed in constructor order: id, type, push flag.
      return P2pPaymentReceiptFragmentArgs(__paymentId, __receiptType, __isFromPush)
    }
  }
}
