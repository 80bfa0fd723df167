/*
 * Holds the alias for the regain-access flow, prefilled from the stored phone number. When the app
 * is not confirmed, the stored number is cleared first, so alias starts null.
 */
package dk.lorbelio.p2p.feature.regainaccess

import androidx.lifecycle.MutableLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.utils.AppPreferences

class RegainAccessViewModel : BaseViewModel() {

    val alias: MutableLiveData<String> = MutableLiveData()

    init {
        if (!AppPreferences.getInstance().isAppConfirmed) {
            AppPreferences.getInstance().phoneNumber = null
        }
        alias.value = AppPreferences.getInstance().phoneNumber
    }


    fun setAlias(newAlias: String) {
        // Trims surrounding whitespace, so " 1234 " becomes "1234".
        alias.value = newAlias.trim()
    }
}
