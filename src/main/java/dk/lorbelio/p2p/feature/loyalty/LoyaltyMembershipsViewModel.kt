/*
 * Loads the loyalty memberships from LoyaltyService as soon as the view model is created, and
 * exposes the list, a loading flag and errors for observers. onLoadMemberships can be called again
 * to reload. Each call sets loading to true, then publishes either the data or the error, and
 * resets loading in finally even when the load fails.
 */
package dk.lorbelio.p2p.feature.loyalty

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.loyalty.model.Membership
import dk.lorbelio.p2p.feature.loyalty.service.LoyaltyService
import dk.lorbelio.p2p.service.model.ServiceResult
import kotlinx.coroutines.launch
import timber.log.Timber

class LoyaltyMembershipsViewModel(private val service: LoyaltyService) : ViewModel() {

    /**
     * Stays null until the first successful load, and a failed reload keeps the previous list.
     */
    val memberships = MutableLiveData<List<Membership>>()
    val loading = NonNullLiveData(false)
    val errors = SingleLiveEvent<LoyaltyResult>()

    init {
        onLoadMemberships()
    }

    fun onLoadMemberships() {
        viewModelScope.launch {
            try {
                loading.value = true
                val result = service.getMemberships()
                when (result) {
                    is ServiceResult.Success -> memberships.value = result.data
                    is ServiceResult.Failure -> errors.value = result.error
                }
            } catch (e: Exception) {
                // Thrown errors are wrapped as Generic, so every failure reaches observers
                // through errors rather than escaping the coroutine.
                Timber.d(e)
                errors.value = LoyaltyResult.Generic(e)
            } finally {
                loading.value = false
            }
        }
    }

}
