/*
 * Shows receipt deletion confirmation prompts, routes their results, and builds file names from
 * receipt data. Each prompt goes through showPrompt under its own request code. The matching
 * handle function runs its callback only when that code comes back with Activity.RESULT_OK. Both
 * file name builders share one cleanup step that drops non-ASCII characters and a fixed set of
 * path and wildcard symbols.
 */
package dk.lorbelio.p2p.ui.receipts

import android.app.Activity
import androidx.fragment.app.Fragment
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.service.model.Receipt
import dk.lorbelio.p2p.service.model.ReceiptDetails
import java.nio.charset.StandardCharsets

const val RECEIPT_DELETION_REQUEST_CODE = 3373

const val MULTIPLE_RECEIPTS_DELETION_REQUEST_CODE = 3374

fun Fragment.showDefaultDeleteReceiptPrompt() {
    showDeleteReceiptPrompt(true)
}

fun Fragment.showDeleteReceiptPrompt(waitTwoSeconds: Boolean = true) {
    val title = getString(R.string.receipts_delete_receipt_title)
    val body = getString(R.string.receipts_delete_receipt_body)
    val confirmText = getString(R.string.receipts_delete_receipt_ok_btn)
    val cancelText = getString(R.string.receipts_delete_receipt_cancel_btn)
    showPrompt(RECEIPT_DELETION_REQUEST_CODE,
        title, body, confirmText, cancelText)
}

fun Fragment.showDeleteMultipleReceiptsPrompt(size : Int){
    // A size above 1 uses the plural body with the count filled in; a size of 1, 0 or below falls
    // back to the single-receipt body, while the title stays the plural one.
    val body = if (size > 1)
        getString(R.string.receipts_delete_multiple_receipt_body, size.toString())
    else {
        getString(R.string.receipts_delete_receipt_body)
    }

    val title = getString(R.string.receipts_delete_multiple_receipt_title)
    val confirmText = getString(R.string.receipts_delete_receipt_ok_btn)
    val cancelText = getString(R.string.receipts_delete_receipt_cancel_btn)
    showPrompt(MULTIPLE_RECEIPTS_DELETION_REQUEST_CODE,
        title, body, confirmText, cancelText)
}

fun handleDeleteReceiptResult(
    requestCode: Int,
    resultCode: Int,
    onReceiptDeletionConfirmed: () -> Unit
) {
    // Results for other request codes, and any result other than RESULT_OK such as a cancel,
    // return without calling the callback.
    if (RECEIPT_DELETION_REQUEST_CODE == requestCode) {
        when (resultCode) {
            Activity.RESULT_OK -> onReceiptDeletionConfirmed()
        }
    }
}

fun handleDeleteMultipleReceiptsResult(
    requestCode: Int,
    resultCode: Int,
    onReceiptsDeletionConfirmed: () -> Unit
) {
    if (MULTIPLE_RECEIPTS_DELETION_REQUEST_CODE == requestCode) {
        when (resultCode) {
            Activity.RESULT_OK -> onReceiptsDeletionConfirmed()
        }
    }
}

fun buildReceiptFileName(receipt: Receipt): String {
    val fullName = receipt.storeName + " - " + receipt.receiptId
    // Encoding to US-ASCII turns each character with no ASCII form into '?', which the filter
    // below removes; e.g. "Café - 12" becomes "Caf? - 12" and then "Caf - 12".
    val preformattedName = String(fullName.toByteArray(StandardCharsets.US_ASCII), Charsets.UTF_8)
    val name = StringBuilder()
    preformattedName.forEach { char ->
        if (!"?:\"*|/\\<>".contains(char)) {
            name.append(char)
        }
    }
    return name.toString()
}

fun buildDetailsFileName(details : ReceiptDetails): String{
    val fullNameBuilder = StringBuilder()
    fullNameBuilder.append(details.name)
            .append(" - ")
    val orderNumber = details.orderNumber
    // A null or empty order number falls back to the receipt id.
    if (orderNumber?.isNotEmpty() == true) {
        fullNameBuilder.append(orderNumber)
    } else {
        fullNameBuilder.append(details.receiptId)
    }
    val fullName = fullNameBuilder.toString()
    val preformattedName = String(fullName.toByteArray(StandardCharsets.US_ASCII), Charsets.UTF_8)
    val name = StringBuilder()
    preformattedName.forEach { char ->
        if (!"?:\"*|/\\<>".contains(char)) {
            name.append(char)
        }
    }
    return name.toString()
}
