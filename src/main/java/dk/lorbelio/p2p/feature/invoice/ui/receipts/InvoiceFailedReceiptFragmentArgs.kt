/*
 * Holds the two required navigation arguments of the failed-receipt screen and converts them to
 * and from a Bundle. toBundle writes invoiceId as a String and writes the receipt as a Parcelable
 * or a Serializable, depending on which interface the response class implements. fromBundle reads
 * the same keys back and rejects a missing or null value with IllegalArgumentException, so a
 * bundle built by toBundle round-trips into an equal instance.
 */
package dk.lorbelio.p2p.feature.invoice.ui.receipts

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptResponse
import java.io.Serializable

data class InvoiceFailedReceiptFragmentArgs(
    val invoiceId: String, val invoiceReceipt: GetInvoiceReceiptResponse
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvoiceFailedReceiptFragmentArgs) return false

        if (invoiceId != other.invoiceId) return false
        if (invoiceReceipt != other.invoiceReceipt) return false

        return true
    }

    /**
     * Combines the field hashes as 31 * h(invoiceId) + h(invoiceReceipt), which matches equals
     * because it compares the same two fields.
     */
    override fun hashCode(): Int {
        var result = invoiceId.hashCode()
        result = 31 * result + invoiceReceipt.hashCode()
        return result
    }

    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("invoiceId", invoiceId)
            // Parcelable is checked first, so a response class that implements both interfaces is
            // stored as a Parcelable. A class that implements neither makes every call throw.
            if (Parcelable::class.java.isAssignableFrom(GetInvoiceReceiptResponse::class.java)) {
                putParcelable("invoiceReceipt", invoiceReceipt as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(GetInvoiceReceiptResponse::class.java)) {
                putSerializable("invoiceReceipt", invoiceReceipt as Serializable)
            } else {
                throw UnsupportedOperationException(
                    GetInvoiceReceiptResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InvoiceFailedReceiptFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's own Parcelable or
            // Serializable classes when the receipt is read.
            bundle.setClassLoader(InvoiceFailedReceiptFragmentArgs::class.java.classLoader)
            val __invoiceId : String?
            if (bundle.containsKey("invoiceId")) {
                __invoiceId = bundle.getString("invoiceId")
                if (__invoiceId == null) {
                    throw IllegalArgumentException("Argument \"invoiceId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"invoiceId\" is missing and does not have an android:defaultValue")
            }
            val __invoiceReceipt : GetInvoiceReceiptResponse?
            if (bundle.containsKey("invoiceReceipt")) {
                if (Parcelable::class.java.isAssignableFrom(GetInvoiceReceiptResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(GetInvoiceReceiptResponse::class.java)) {
                    // The stored value is cast back whichever of the two forms toBundle used. A
                    // value of another type under this key makes the cast throw
                    // ClassCastException.
                    __invoiceReceipt = bundle.get("invoiceReceipt") as GetInvoiceReceiptResponse?
                } else {
                    throw UnsupportedOperationException(
                        GetInvoiceReceiptResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__invoiceReceipt == null) {
                    throw IllegalArgumentException("Argument \"invoiceReceipt\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"invoiceReceipt\" is missing and does not have an android:defaultValue")
            }
            return InvoiceFailedReceiptFragmentArgs(__invoiceId, __invoiceReceipt)
        }
    }
}
