package dk.lorbelio.p2p.feature.card.addnew.sendingaccount

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import dk.lorbelio.p2p.Country
import dk.lorbelio.p2p.helper.RegionConfig
import util.exhaustive

/**
 * A null region throws before the activity starts. This guarantees EXTRA_COUNTRY, which getCountry
 * reads with a non-null assertion.
 */
private fun Intent.putCountryExtra() {
    val country = when (RegionConfig.getInstance().getRegion()) {
        RegionConfig.Region.DANISH -> putExtra("EXTRA_COUNTRY", Country.Denmark)
        RegionConfig.Region.FINNISH -> putExtra("EXTRA_COUNTRY", Country.Finland)
        null -> throw Exception("Country is null")
    }
    // exhaustive makes a new Region value a compile error here.
    country.exhaustive
}

fun Fragment.startAddSendingAccount(isFirstAccount: Boolean) {
    val intent = Intent(requireContext(), AddNewSendingAccountActivity::class.java).apply {
        putCountryExtra()
        putExtra("EXTRA_IS_FIRST_ACCOUNT", isFirstAccount)
    }
    startActivityForResult(intent, REQUEST_CODE)
}

fun Int.isAddAccountRequest(): Boolean = this == REQUEST_CODE

fun Int.handleResult(
    resultCode: Int,
    intent: Intent?,
    onAdded: ((String) -> Unit),
    onCancel: (() -> Unit) = {}
) {
    // Results for other request codes are ignored, so this is safe to call for every result.
    if (!isAddAccountRequest()) return
    return when (resultCode) {
        Activity.RESULT_OK -> {
            // A missing account id reaches onAdded as an empty string, not null.
            val accountId = intent?.extras?.getString("EXTRA_ACCOUNT_ID").orEmpty()
            onAdded.invoke(accountId)
        }
        Activity.RESULT_CANCELED -> onCancel.invoke()
        else -> {}
    }
}

private const val REQUEST_CODE = 10148
