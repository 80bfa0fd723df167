/*
 * Starts AccountActivity for a result under ACCOUNT_REQUEST_CODE, from either an activity or a
 * fragment. When that result comes back, it unpacks the returned account number.
 */
package dk.lorbelio.p2p.feature.settings.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

const val ACCOUNT_NUMBER_KEY = "ACCOUNT_NUMBER_KEY"
const val ACCOUNT_REQUEST_CODE = 40733

fun FragmentActivity.startAccountActivityFromActivity() {
    startActivityForResult(AccountActivity.createIntent(this), ACCOUNT_REQUEST_CODE)
}

fun Fragment.startAccountActivityFromFragment() {
    val context: Context = requireContext()
    startActivityForResult(
        AccountActivity.createIntent(context),
        ACCOUNT_REQUEST_CODE
    )
}

inline fun handleAccountPickerResult(
    requestCode: Int,
    expectedRequestCode: Int,
    resultCode: Int,
    data: Intent?,
    primaryAction: (String) -> Unit
) {

    // All three conditions must hold: a matching request code, RESULT_OK and an ACCOUNT_NUMBER_KEY
    // extra. A null data gives null rather than true, so nothing runs.
    if (requestCode == expectedRequestCode && resultCode == Activity.RESULT_OK
        && data?.hasExtra(ACCOUNT_NUMBER_KEY) == true) {
        val accountExtra = data.getStringExtra(ACCOUNT_NUMBER_KEY) as String
        primaryAction(accountExtra)
    }
}
