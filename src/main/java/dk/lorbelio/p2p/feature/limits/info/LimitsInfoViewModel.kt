/*
 * Holds the observable state of the limits info screen. bindData takes one LimitsData and first
 * picks the subtitle, info visibility and continue flag from pending approval and raise
 * eligibility. It then fills the title, amount text and percentage from the cash flow data.
 */
package dk.lorbelio.p2p.feature.limits.info

import android.text.SpannableStringBuilder

import androidx.lifecycle.MutableLiveData

import app.features.FeatureFlags

import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.limits.repository.LimitsData
import dk.lorbelio.p2p.helper.AmountLimitChecker
import dk.lorbelio.p2p.helper.sumLimits
import dk.lorbelio.p2p.helper.LimitConfig
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.model.CashFlow
import dk.lorbelio.p2p.utils.DateAmountFormatter
import com.galbeto.app.architecture.livedata.SingleLiveEvent

class LimitsInfoViewModel(private val texts: LimitsInfoTexts, private val countryHelper: RegionConfig, private val features: FeatureFlags) : BaseViewModel() {

	val navigation = SingleLiveEvent<Unit?>()
	val title = NonNullLiveData("")
	val percentage = SingleLiveEvent<Int>()
	val amountText = SingleLiveEvent<String>()
	val description = MutableLiveData<SpannableStringBuilder>()
	val subtitle = NonNullLiveData("")

	val infoVisible = NonNullLiveData(true)
	val continueEnabled = NonNullLiveData(false)

	/**
	 * Reads the application's initialisation state on every call, and bindData calls this up to
	 * twice per bind.
	 */
	private fun canRaiseLimit(data: LimitsData): Boolean {
		val isInitialized = BaseApplication.getInstance().isInitialized()
		return LimitConfig.canRaiseLimit(countryHelper.region, data.mainframeData, isInitialized, data.isPendingApproval)
	}

	fun bindData(data: LimitsData) {
		// Pending approval is checked first, so the review text wins even when a raise is also
		// possible. When neither case holds, only the info is hidden and the subtitle keeps its
		// previous value.
		when {
			data.isPendingApproval -> {
				subtitle.value = texts.pendingReviewInfoText
				infoVisible.value = true
			}
			canRaiseLimit(data) -> {
				subtitle.value = texts.raiseLimitsInfoText
				infoVisible.value = true
			}
			else -> infoVisible.value = false
		}
		// Example: flag off, raise possible and pending approval gives false. Flag on gives true
		// whatever the data says.
		continueEnabled.value = features.isRaiseIdLevelForced() || (canRaiseLimit(data) && !data.isPendingApproval)

		updateFromFlow(data.mainframeData)
	}

	private fun updateFromFlow(flow: CashFlow) {
		// This local shadows the constructor's countryHelper, so formatting here uses the instance
		// from getInstance.
		val countryHelper = RegionConfig.getInstance()
		val limitChecker = AmountLimitChecker(countryHelper)
		title.value = limitChecker.formatWholeAmount(flow.sumLimits())
		amountText.value = countryHelper.formatWithSymbol(DateAmountFormatter.formatAmountFixed(flow.getMoneyLimitLongTimeLimit(), 2, 0, true))
		// toInt truncates any fraction rather than rounding, so 99.7 becomes 99.
		percentage.value = flow.getPercentage().toInt()
	}

	/**
	 * Called by the view after it has acted on a navigation event, so the event is cleared.
	 */
	fun onNavigationHandled() {
		navigation.clear()
	}

}
