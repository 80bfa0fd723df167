/*
 * Turns LimitsData into formatted limit texts and a LimitsState for the raise screen. The branch
 * on region sets both the state and a provisional yearly amount. For Danish users a second full-ID
 * check can then swap that amount before all texts are formatted with an AmountLimitChecker.
 */
package dk.lorbelio.p2p.feature.limits.raise

import app.action.InvoiceNavEvent
import app.mvi.TrackingManager

import com.galbeto.app.architecture.livedata.SingleLiveEvent

import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.limits.LimitsViewModel
import dk.lorbelio.p2p.feature.limits.repository.LimitsData
import dk.lorbelio.p2p.helper.AmountLimitChecker
import dk.lorbelio.p2p.helper.LimitConfig
import dk.lorbelio.p2p.helper.RegionConfig

import java.math.BigDecimal

class LimitsRaiseViewModel(private val countryHelper: RegionConfig, private val tracker: TrackingManager) :
	BaseViewModel() 
	{

	val navigation = SingleLiveEvent<Unit?>()
	val acceptedLimitText = NonNullLiveData("")
	val businessLimitText = NonNullLiveData("")
	val yearLimitText = NonNullLiveData("")
	val limitType = SingleLiveEvent<LimitsViewModel.LimitsState>()

	fun bindLimits(data: LimitsData) {
		// Stays zero when the region is neither Danish nor Finnish.
		var yearAmount: BigDecimal = BigDecimal.ZERO
		val mainframeData = data.mainframeData
		// Danish branches: NemID raise allowed gives Allowed; otherwise a passing full-ID check
		// gives RaiseNeeded. If both fail, limitType is not set and keeps any earlier value.
		// Finnish users always get Unavailable.
		when {
			countryHelper.isDanish -> {
				when {
					LimitConfig.isNemIdRaiseAllowed(mainframeData) -> limitType.value = LimitsViewModel.LimitsState.Allowed
					LimitConfig.canRaiseWithFullId(
						RegionConfig.Country.DANISH,
						mainframeData,
						BaseApplication.getInstance().isInitialized(), data.isPendingApproval) -> limitType.value = LimitsViewModel.LimitsState.RaiseNeeded
				}
				// Provisional only. Example: NemID allowed but full-ID check failing gives Allowed
				// here, and nemIdLimit below.
				yearAmount = mainframeData.fullIdLimit
			}
			countryHelper.isFinnish -> {
				limitType.value = LimitsViewModel.LimitsState.Unavailable
				yearAmount = mainframeData.tupasLimit
			}
		}
		val limitChecker = AmountLimitChecker(countryHelper)
		businessLimitText.value = limitChecker.formatAmount(mainframeData.maxShortTimeLimitBusiness)
		acceptedLimitText.value = limitChecker.formatAmount(mainframeData.maxShortTimeLimitAccepted)
		// Danish only; when the full-ID check fails, nemIdLimit replaces the fullIdLimit chosen
		// above.
		if (countryHelper.isDanish && !LimitConfig.canRaiseWithFullId(
				RegionConfig.Country.DANISH,
				mainframeData,
				BaseApplication.getInstance().isInitialized(),
				data.isPendingApproval)
		) {
			// The full-ID check is evaluated again here, re-reading the initialisation state
			// rather than reusing the result from the when.
			yearAmount = mainframeData.nemIdLimit
		}
		// Gets zero, the starting value, when the region is neither Danish nor Finnish.
		yearLimitText.value = limitChecker.formatAmount(yearAmount)
	}

	/**
	 * Records the finish event before clearing the navigation event.
	 */
	fun onContinueClicked() {
		tracker.track(InvoiceNavEvent.Finish)
		navigation.clear()
	}

}
