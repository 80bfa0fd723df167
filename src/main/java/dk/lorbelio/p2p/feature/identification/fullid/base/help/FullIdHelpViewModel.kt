/*
 * Holds the text and state for a full ID help screen. Texts given at construction fill fixed
 * LiveData fields, and subclasses handle the two buttons. The enabled flag follows loading unless
 * the screen is built disabled.
 */
package dk.lorbelio.p2p.feature.identification.fullid.base.help

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.util.extensions.toBulletList

abstract class FullIdHelpViewModel(
    texts: HelpTexts,
    isEnabled: Boolean = true
) : BaseViewModel() {

    abstract fun onPrimaryAction()
    abstract fun onSecondaryAction()

    val loading: NonNullLiveData<Boolean> = NonNullLiveData(false)

    val enabled: MediatorLiveData<Boolean> = MediatorLiveData()

    val title: NonNullLiveData<String> = NonNullLiveData(texts.header)

    val description: NonNullLiveData<String> = NonNullLiveData(texts.body1)

    val note: NonNullLiveData<String> = NonNullLiveData(texts.body2)

    /**
     * The bullet point texts are combined into one formatted sequence through toBulletList.
     */
    val linkText: NonNullLiveData<CharSequence> = NonNullLiveData(texts.bodyPoints.toBulletList())

    val primaryButtonText: NonNullLiveData<String> = NonNullLiveData(texts.primaryButton)

    val secondaryButtonText: NonNullLiveData<String> = NonNullLiveData(texts.secondaryButton)

    init {
        // When isEnabled is false, enabled is set to false once and never tracks loading.
        // Otherwise it is the inverse of loading, so with loading at its initial false it becomes
        // true once observed.
        if (isEnabled) {
            enabled.addSource(loading, InvertingObserver(enabled))
        } else {
            enabled.value = false
        }
    }

    // Enabled whenever not loading
    private class InvertingObserver(private val mediator: MediatorLiveData<Boolean>) : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            mediator.value = !value
        }
    }
}
