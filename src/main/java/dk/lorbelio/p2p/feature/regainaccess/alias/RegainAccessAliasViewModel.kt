/*
 * Holds the entry state and submit logic for the phone alias: submit strips the country code from
 * the typed input, checks its length against bounds read from resources, then either passes the
 * prefixed alias to the subclass's onValidAlias or posts InvalidAlias on viewStateEvent.
 */
package dk.lorbelio.p2p.feature.regainaccess.alias

import app.action.LoginAction
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.helper.PhoneNumberHelper
import app.mvi.TrackingManager

abstract class RegainAccessAliasViewModel(private val tracker: TrackingManager, resources: Resources) : BaseViewModel() {

    val buttonEnabled = MutableLiveData(false)
    val loading = MutableLiveData(false)
    val prefix: MutableLiveData<String> = MutableLiveData()
    val aliasInput = MutableLiveData("")
    val viewStateEvent = SingleLiveEvent<ViewState>()

    private var minAliasLength: Int = 0
    private var maxAliasLength: Int = 0
    /**
     * Set only by a valid submit, just before buildAlias reads it; reading it earlier throws.
     */
    private lateinit var aliasCleaned: String

    init {
        prefix.value = resources.getString(R.string.phone_country_code_with_plus)
        minAliasLength = resources.getInteger(R.integer.min_alias_length)
        maxAliasLength = resources.getInteger(R.integer.max_alias_length)
    }

    /**
     * Joined with no separator: a prefix "+P" and digits "123" give "+P123".
     */
    private fun buildAlias() = "${prefix.value}${aliasCleaned}"

    private fun isValidLength(s: String): Boolean {
        // Both bounds are inclusive: with bounds 8 and 10, lengths 8 to 10 pass, while 7 and 11
        // fail.
        return s.length in minAliasLength..maxAliasLength
    }

    fun submit() {
        // Tracked on every call, before validation, so invalid attempts are recorded too.
        tracker.track(LoginAction.Pause)

        val cleanedAlias = PhoneNumberHelper.stripCountryCode(aliasInput.value)
        if (isValidLength(cleanedAlias)) {
            aliasCleaned = cleanedAlias
            onValidAlias(buildAlias())
        } else viewStateEvent.value = ViewState.InvalidAlias
    }

    abstract fun onValidAlias(alias: String)

    sealed class ViewState {
        object InvalidAlias : ViewState()
        data class GenericError(val throwable: Throwable) : ViewState()
        data class HandledError(val message: String) : ViewState()
        data class PhoneBlockedError(val throwable: Throwable) : ViewState()
    }
}
