/*
 * Checks the typed phone number against the length range from GeneralBeginningPhoneNumberTexts.
 * When it fits, it publishes the prefix joined to the number through phoneNumberResult.
 */
package dk.lorbelio.p2p.feature.generalbeginning.phoneNumber

import alias.AliasTypeResolver
import androidx.lifecycle.MutableLiveData
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.contacts.model.AliasType

class GeneralBeginningPhoneNumberViewModel(texts: GeneralBeginningPhoneNumberTexts) : BaseViewModel() {
    private val minLength = texts.phoneNumberMinLength
    private val maxLength = texts.phoneNumberMaxLength

    val busy = MutableLiveData(false)

    val prefix = NonNullLiveData(initialValue = texts.phoneNumberPrefix)
    val phoneNumberInput = MutableLiveData<String?>("")
    val phoneNumberResult = SingleLiveEvent<String>()
    val noPhoneNumberEvent = SingleLiveEvent<Void?>()

    /**
     * Both ends are inclusive: with min 8 and max 8, a 7-character alias is invalid and an
     * 8-character one is valid.
     */
    private fun isPhoneNumberLengthInvalid(phoneNumber: String) = phoneNumber.length !in minLength..maxLength

    fun submitPhoneNumber() {
        // The resolved alias, not the raw input, is length-checked and sent on. The !! throws if
        // phoneNumberInput was set to null.
        val alias = AliasTypeResolver.resolve(
            input = phoneNumberInput.value!!,
            aliasTypeHint = AliasType.PrivatePayment,
            isFillingOut = true
        )

        if (isPhoneNumberLengthInvalid(alias)) {
            // On a bad length no result is set, so the fragment does not navigate.
            noPhoneNumberEvent.clear()
            return
        }

        // For example, prefix "P" and alias "12345678" give "P12345678".
        phoneNumberResult.setValue(prefix.value + alias)
    }
}
