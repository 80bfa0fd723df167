/*
 * Holds the state of the onboarding end screen. Header, message and action start from the
 * passed-in defaults and are replaced by text fetched for pageId. proceed emits a one-shot
 * navigation event that the fragment turns into finishing onboarding. The fetch starts in init, so
 * creating the view model triggers it once.
 */
package dk.lorbelio.p2p.feature.onboarding.end

import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.service.onboarding.OnboardingService
import dk.lorbelio.p2p.helper.HtmlFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class OnboardingEndViewModel(
    private val onboardingService: OnboardingService,
    private val pageId: String,
    private val defaultTexts: OnboardingEndDefaultTexts
) : BaseViewModel() {

    /**
     * Starts true and is set false on an error or on any result, so loading ends even when the
     * fetch fails.
     */
    val loading = NonNullLiveData(true)
    val navigationEvents = SingleLiveEvent<OnboardingEndEvent>()
    val header = NonNullLiveData(defaultTexts.header)
    val message = NonNullLiveData(defaultTexts.message)
    val action = NonNullLiveData(defaultTexts.action)

    init {
        loadText()
    }

    fun proceed() {
        navigationEvents.value = OnboardingEndEvent.Proceed
    }

    private fun loadText() {
        // Results are observed on the main thread because LiveData.value may only be set there.
        disposables += onboardingService.fetchSharePointText(pageId)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onError = { throwable ->
                    loading.value = false
                    Timber.d(throwable)
                },
                onNext = { result ->
                    loading.value = false
                    if (result.isSuccess && result.data != null) {
                        // Only a successful result with data replaces the texts; otherwise, and on
                        // error, the defaults stay on screen.
                        result.data?.also {
                            header.value = it.header
                            // The message arrives as HTML and is formatted, and only the String
                            // form of the formatted result is stored.
                            message.value = HtmlFormatter.fromHtmlString(it.message).toString()
                            action.value = it.action
                        }
                    }
                }
            )
    }

    sealed class OnboardingEndEvent {
        object Proceed : OnboardingEndEvent()
    }
}
