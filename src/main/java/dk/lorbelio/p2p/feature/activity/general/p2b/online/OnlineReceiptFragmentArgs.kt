/*
 * Converts the receipt screen's navigation arguments between an Android Bundle and typed fields.
 * fromBundle reads six keys in a fixed order and throws on the first one that is missing; it also
 * throws when any value except status is null. toBundle writes the same six keys back, so a bundle
 * it produces passes fromBundle. amount is a BigDecimal, so it is read and written through the
 * Serializable path instead of a typed getter.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import java.math.BigDecimal

data class OnlineReceiptFragmentArgs(
  val payKey: String,
  val payType: String,
  val subType: String,
  val amount: BigDecimal,
  val timestamp: String,
  val status: String?
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OnlineReceiptFragmentArgs {
      // The class loader is set before any read so that serialized values such as amount are
      // deserialized with this class's loader.
      bundle.classLoader =
          OnlineReceiptFragmentArgs::class.java.classLoader
      val __payKey : String?
      if (bundle.containsKey("payKey")) {
        __payKey = bundle.getString("payKey")
        // A key that is present but mapped to null is rejected the same way as a missing key,
        // because payKey is non-null.
        if (__payKey == null) {
          throw IllegalArgumentException("Argument \"payKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"payKey\" is missing and does not have an android:defaultValue")
      }
      val __payType : String?
      if (bundle.containsKey("payType")) {
        __payType = bundle.getString("payType")
        if (__payType == null) {
          throw IllegalArgumentException("Argument \"payType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"payType\" is missing and does not have an android:defaultValue")
      }
      val __subType : String?
      if (bundle.containsKey("subType")) {
        __subType = bundle.getString("subType")
        if (__subType == null) {
          throw IllegalArgumentException("Argument \"subType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subType\" is missing and does not have an android:defaultValue")
      }
      val __amount : BigDecimal?
      if (bundle.containsKey("amount")) {
        // BigDecimal implements Serializable, so this check passes and the exception branch below
        // is not reached.
        if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java) ||
            Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
          // The untyped get is cast to BigDecimal, so a value of another type under "amount"
          // throws ClassCastException here.
          __amount = bundle.get("amount") as BigDecimal?
        } else {
          throw UnsupportedOperationException(BigDecimal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__amount == null) {
          throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      val __timestamp : String?
      if (bundle.containsKey("timestamp")) {
        __timestamp = bundle.getString("timestamp")
        if (__timestamp == null) {
          throw IllegalArgumentException("Argument \"timestamp\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"timestamp\" is missing and does not have an android:defaultValue")
      }
      val __status : String?
      if (bundle.containsKey("status")) {
        // status may be null, but the key itself must still exist; a bundle without "status" fails
        // even though the field is nullable.
        __status = bundle.getString("status")
      } else {
        throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
      }
      return OnlineReceiptFragmentArgs(__payKey, __payType, __subType, __amount, __timestamp,
          __status)
    }
  }

  @Suppress("CanBeVal", "MemberVisibilityCanBePrivate")
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putString("payKey", this.payKey)
    __result.putString("payType", this.payType)
    __result.putString("subType", this.subType)
    // BigDecimal is not Parcelable, so the Serializable branch below is the one that runs.
    if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java)) {
      __result.putParcelable("amount", this.amount as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
      __result.putSerializable("amount", this.amount as Serializable)
    } else {
      throw UnsupportedOperationException(BigDecimal::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    __result.putString("timestamp", this.timestamp)
    // putString with a null status still creates the key, so the containsKey check in fromBundle
    // passes on a round trip.
    __result.putString("status", this.status)
    return __result
  }
}
