/*
 * Exposes a success screen's texts as live data, seeded once from BaseSuccessTexts, and leaves
 * button handling to subclasses.
 */
package dk.lorbelio.p2p.feature.base.screens.success

import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel

abstract class BaseSuccessViewModel(
    texts: BaseSuccessTexts,
    val isImageClickable: Boolean = false
) : BaseViewModel() {

    val headerLiveData = NonNullLiveData(texts.headerText)
    val bodyLiveData = NonNullLiveData(texts.bodyText)
    val primaryButtonLiveData = NonNullLiveData(texts.primaryButtonText)
    val secondaryButtonLiveData = NonNullLiveData(texts.secondaryButtonText)

    abstract fun onPrimaryButtonClicked()

    /**
     * Subclasses that show a secondary button must override this, because the default throws
     * NotImplementedError.
     */
    open fun onSecondaryButtonClicked() {
        throw NotImplementedError("onSecondaryButtonClicked() method was not overridden.")
    }
}
