/*
 * Carries the three navigation arguments of the invoice success screen and converts them to and
 * from an Android Bundle under the keys "invoiceId", "activityInfo" and "invoiceReceipt". toBundle
 * writes each value with putParcelable or putSerializable, picking one by checking at runtime
 * which interface the model class implements. fromBundle reads the values back after the same
 * check. fromBundle needs all three keys to be present, and only activityInfo may hold null; a
 * missing key, or a null id or receipt, raises IllegalArgumentException. equals, hashCode and
 * toString cover exactly these three values.
 */
package dk.lorbelio.p2p.feature.invoice.ui.receipts

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptResponse
import dk.lorbelio.p2p.feature.invoice.service.model.InvoiceActivityInfo
import java.io.Serializable

class InvoiceSuccessFragmentArgs(
    public val invoiceId: String,
    public val activityInfo: InvoiceActivityInfo?,
    public val invoiceReceipt: GetInvoiceReceiptResponse
) : NavArgs {
    public open fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("invoiceId", this.invoiceId)
        val bundle = result
        // The check looks at the declared class, not the value, so a null activityInfo still goes
        // through putParcelable and is stored as a null entry under its key, which fromBundle
        // accepts.
        if (Parcelable::class.java.isAssignableFrom(InvoiceActivityInfo::class.java)) {
            bundle.putParcelable("activityInfo", this.activityInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceActivityInfo::class.java)) {
            bundle.putSerializable("activityInfo", this.activityInfo as Serializable?)
        } else {
            // Reached only when the model class implements neither interface; the whole conversion
            // then fails instead of dropping the argument.
            throw UnsupportedOperationException(InvoiceActivityInfo::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // Unlike activityInfo, the receipt is cast to a non-null Parcelable or Serializable,
        // matching its non-null property.
        if (Parcelable::class.java.isAssignableFrom(GetInvoiceReceiptResponse::class.java)) {
            result.putParcelable("invoiceReceipt", this.invoiceReceipt as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GetInvoiceReceiptResponse::class.java)) {
            result.putSerializable("invoiceReceipt", this.invoiceReceipt as Serializable)
        } else {
            throw UnsupportedOperationException(GetInvoiceReceiptResponse::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is InvoiceSuccessFragmentArgs) {
            return false
        } else {
            if (this.invoiceId != other.invoiceId) {
                return false
            } else if (this.activityInfo != other.activityInfo) {
                return false
            } else {
                return this.invoiceReceipt == other.invoiceReceipt
            }
        }
    }

    public override fun hashCode(): Int {
        // Combines the field hashes with the multiplier 31, and a null activityInfo counts as 0;
        // for example, an id hash of 5, a null info and a receipt hash of 2 give (5*31+0)*31+2 =
        // 4807.
        return (this.invoiceId.hashCode() * 31 + (if (this.activityInfo != null) this.activityInfo.hashCode() else 0)) * 31 + this.invoiceReceipt.hashCode()
    }

    public override fun toString(): String {
        return "InvoiceSuccessFragmentArgs(invoiceId=" + this.invoiceId + ", activityInfo=" + this.activityInfo + ", invoiceReceipt=" + this.invoiceReceipt + ")"
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): InvoiceSuccessFragmentArgs {
            // The class loader is set before any read so the Bundle can unparcel the app's own
            // model classes.
            bundle.setClassLoader(InvoiceSuccessFragmentArgs::class.java.getClassLoader())
            var invoiceId: String
            if (bundle.containsKey("invoiceId")) {
                // A key that is present but holds null is rejected here, with a different message
                // than a missing key.
                invoiceId = bundle.getString("invoiceId") ?: throw IllegalArgumentException("Argument \"invoiceId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"invoiceId\" is missing and does not have an android:defaultValue")
            }

            // The key must exist even though its value may be null; a Bundle without it is
            // refused.
            if (!bundle.containsKey("activityInfo")) {
                throw IllegalArgumentException("Required argument \"activityInfo\" is missing and does not have an android:defaultValue")
            } else {
                var activityInfo: InvoiceActivityInfo?
                if (Parcelable::class.java.isAssignableFrom(InvoiceActivityInfo::class.java) || Serializable::class.java.isAssignableFrom(InvoiceActivityInfo::class.java)) {
                    // bundle.get returns whatever was stored, so a value of another type fails
                    // this cast with ClassCastException.
                    activityInfo = bundle.get("activityInfo") as InvoiceActivityInfo?
                } else {
                    throw UnsupportedOperationException(InvoiceActivityInfo::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (!bundle.containsKey("invoiceReceipt")) {
                    throw IllegalArgumentException("Required argument \"invoiceReceipt\" is missing and does not have an android:defaultValue")
                } else {
                    val invoiceReceipt: GetInvoiceReceiptResponse?
                    if (Parcelable::class.java.isAssignableFrom(GetInvoiceReceiptResponse::class.java) || Serializable::class.java.isAssignableFrom(GetInvoiceReceiptResponse::class.java)) {
                        invoiceReceipt = bundle.get("invoiceReceipt") as GetInvoiceReceiptResponse?
                        if (invoiceReceipt == null) {
                            throw IllegalArgumentException("Argument \"invoiceReceipt\" is marked as non-null but was passed a null value.")
                        }
                    } else {
                        throw UnsupportedOperationException(GetInvoiceReceiptResponse::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    return InvoiceSuccessFragmentArgs(invoiceId, activityInfo, invoiceReceipt)
                }
            }
        }
    }
}
