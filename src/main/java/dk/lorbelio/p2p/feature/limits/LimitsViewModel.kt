/*
 * Loads limits data into LiveData for the limits screens and derives a limit state from it.
 * Construction starts the load. onLoadData writes limitsData and loading on success, or posts a
 * uiState event otherwise. updateStatus reads the loaded limitsData, so it only works once a
 * successful load has filled it. Fragments such as LimitsInfoFragment observe limitsData through
 * an activity-scoped instance.
 */
package dk.lorbelio.p2p.feature.limits

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.limits.repository.LimitsData
import dk.lorbelio.p2p.feature.limits.repository.LimitsDataResult
import dk.lorbelio.p2p.feature.limits.repository.LimitsRepository
import dk.lorbelio.p2p.helper.LimitConfig
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.helper.RegionConfig.Country.DANISH
import kotlinx.coroutines.launch
import timber.log.Timber
import util.exhaustive

class LimitsViewModel(
    private val countryHelper: RegionConfig,
    private val limitsRepository: LimitsRepository
) : BaseViewModel() {
    /**
     * Starts true so observers see a loading state before the first result arrives; only the
     * success branch sets it back to false.
     */
    val loading = NonNullLiveData(true)
    val dismissEvent = SingleLiveEvent<Unit?>()
    val uiState = SingleLiveEvent<LimitsResult>()
    val limitsData = MutableLiveData<LimitsData>()
    val status = SingleLiveEvent<LimitsState>()

    init {
        // Loading begins as soon as the ViewModel is created, so observers do not need to trigger
        // it.
        onLoadData()
    }

    fun onLoadData() {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            loading.value = true
            try {
                when (val result = limitsRepository.getLimitsData()) {
                    is LimitsDataResult.Success -> {
                        limitsData.value = result.data
                        loading.value = false
                    }
                    is LimitsDataResult.Error -> {
                        uiState.value = LimitsResult.Success
                    }
                }.exhaustive
            } catch (e: Exception) {
                // Any exception from getLimitsData becomes an Unknown state and is logged.
                uiState.value = LimitsResult.Unknown(e)
                Timber.e(e, "Error occurred while fetching limits data.")
            }
        }
    }

    // Picks the limit state to show from the country and the loaded limits
    fun updateStatus() {
        // Throws if called before a successful load has set limitsData.
        val data = limitsData.value!!
        if (countryHelper.isDanish) {
            // Allowed is checked first and wins; if neither check passes, status is left
            // unchanged.
            when {
                LimitConfig.isNemIdRaiseAllowed(data.mainframeData) -> {
                    status.value = LimitsState.Allowed
                }
                LimitConfig.canRaiseWithFullId(
                    DANISH, data.mainframeData,
                    BaseApplication.getInstance().isInitialized,
                    data.isPendingApproval
                ) -> {
                    status.value = LimitsState.RaiseNeeded
                }
            }
        } else if (countryHelper.isFinnish) {
            // Countries other than Danish or Finnish leave status unchanged.
            status.value = LimitsState.Unavailable
        }
    }

    sealed class LimitsState {
        object RaiseNeeded : LimitsState()
        object Allowed : LimitsState()
        object Unavailable : LimitsState()
    }
}
