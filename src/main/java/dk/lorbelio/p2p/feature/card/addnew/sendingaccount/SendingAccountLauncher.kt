package dk.lorbelio.p2p.feature.card.addnew.sendingaccount

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import dk.lorbelio.p2p.Country
import dk.lorbelio.p2p.helper.RegionConfig
import util.exhaustive

/**
 * Starts the screen that adds a sending account and reads its result. The caller passes its own
 * fragment, which receives the result under this launcher's request code.
 */
object SendingAccountLauncher {

    /**
     * A null region throws before the activity starts. This guarantees EXTRA_COUNTRY, which getCountry
     * reads with a non-null assertion.
     */
    private fun Intent.putCountryExtra() {
        val country = when (RegionConfig.getInstance().getRegion()) {
            RegionConfig.Country.DANISH -> putExtra("EXTRA_COUNTRY", Country.Denmark)
            RegionConfig.Country.FINNISH -> putExtra("EXTRA_COUNTRY", Country.Finland)
            null -> throw Exception("Country is null")
        }
        // exhaustive makes a new Region value a compile error here.
        country.exhaustive
    }

    fun startAddSendingAccount(fragment: Fragment, isFirst: Boolean) {
        val intent = Intent(fragment.requireContext(), AddNewSendingAccountActivity::class.java).apply {
            putCountryExtra()
            putExtra("EXTRA_IS_FIRST_ACCOUNT", isFirst)
        }
        fragment.startActivityForResult(intent, REQUEST_CODE)
    }

    fun Int.isAddAccountRequest(): Boolean = this == REQUEST_CODE

    fun handleResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onAccountAdded: ((String) -> Unit),
        onCancel: (() -> Unit) = {}
    ) {
        // Results for other request codes are ignored, so this is safe to call for every result.
        if (!requestCode.isAddAccountRequest()) return
        return when (resultCode) {
            Activity.RESULT_OK -> {
                // A missing account id reaches onAccountAdded as an empty string, not null.
                val accountId = data?.extras?.getString("EXTRA_ACCOUNT_ID").orEmpty()
                onAccountAdded.invoke(accountId)
            }
            Activity.RESULT_CANCELED -> onCancel.invoke()
            else -> {}
        }
    }
}

private const val REQUEST_CODE = 10148
