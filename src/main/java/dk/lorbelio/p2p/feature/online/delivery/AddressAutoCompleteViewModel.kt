/*
 * Turns typed zip code, street and city fragments into suggestion lists, with a debounced lookup
 * for each field. Each onXChanged call cancels that field's pending lookup, waits 200 ms on a
 * timer, then subscribes to the repository's Observable. Each emitted list is published on the
 * main thread into the matching SingleLiveEvent. The three fields keep separate subscriptions, so
 * typing in one never cancels another. Lookup errors are only logged, and the last published list
 * stays as it was.
 */
package dk.lorbelio.p2p.feature.online.delivery

import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.online.delivery.repository.AddressSuggestionRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import java.util.concurrent.TimeUnit

class AddressAutoCompleteViewModel(
    private val autoCompleteRepository: AddressSuggestionRepository
) : BaseViewModel() {

    companion object {
        // Debounce delay before a lookup is sent
        private const val AUTO_COMPLETE_DELAY_MILLIS = 200L
    }

    /**
     * Observed by the view to refill the dropdown; each holds the most recent list emitted for its
     * field.
     */
    val possibleZipCodes: SingleLiveEvent<List<String>> = SingleLiveEvent()
    val possibleStreetNames: SingleLiveEvent<List<String>> = SingleLiveEvent()
    val possibleCities: SingleLiveEvent<List<String>> = SingleLiveEvent()

    /**
     * Kept per field only so the next keystroke can cancel the previous lookup; each is also added
     * to the inherited disposables container.
     */
    private var zipCodesSubscription: Disposable? = null
    private var streetNamesSubscription: Disposable? = null
    private var citiesSubscription: Disposable? = null


    fun onZipCodeChanged(zipCodeBase: String) {
        // Disposing here drops a lookup whose timer has not fired yet, which gives the debounce:
        // typing "8", "80", "800" within 200 ms sends only the "800" query.
        zipCodesSubscription?.takeIf { !it.isDisposed }?.dispose()

        zipCodesSubscription = Observable.timer(AUTO_COMPLETE_DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .switchMap {
                autoCompleteRepository.findZipCodes(zipCodeBase)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {

            }
            .subscribeBy(
                onNext = {
                    possibleZipCodes.value = it
                },
                onError = {
                    Timber.d(it)
                }
            )
            .addTo(disposables)
    }

    fun onStreetNameChanged(streetNameBase: String) {
        streetNamesSubscription?.takeIf { !it.isDisposed }?.dispose()

        streetNamesSubscription = Observable.timer(AUTO_COMPLETE_DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .switchMap {
                // Any digit anywhere picks the numbered lookup: "Main 12" goes to
                // findStreetNamesWithNumber, "Main" to findStreetNames.
                if (streetNameBase.matches(".*\\d.*".toRegex())) {
                    autoCompleteRepository.findStreetNamesWithNumber(streetNameBase)
                } else {
                    autoCompleteRepository.findStreetNames(streetNameBase)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {

            }
            .subscribeBy(
                onNext = {
                    possibleStreetNames.value = it
                },
                onError = {
                    Timber.d(it)
                }
            )
            .addTo(disposables)
    }

    fun onCityChanged(cityBase: String) {
        citiesSubscription?.takeIf { !it.isDisposed }?.dispose()

        citiesSubscription = Observable.timer(AUTO_COMPLETE_DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .switchMap {
                autoCompleteRepository.findCityNames(cityBase)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {

            }
            .subscribeBy(
                onNext = {
                    possibleCities.value = it
                },
                onError = {
                    Timber.d(it)
                }
            )
            .addTo(disposables)
    }

}
