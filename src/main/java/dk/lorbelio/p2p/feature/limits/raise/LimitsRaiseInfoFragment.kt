/*
 * Shows the raise-limit info screen. It combines the activity-scoped LimitsViewModel with this
 * fragment's own LimitsRaiseViewModel. Limits data from the shared model is pushed into
 * bindLimits, the resulting limit type relabels the increase button, and each navigation event
 * asks the shared model to refresh its status.
 */
package dk.lorbelio.p2p.feature.limits.raise

import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import util.exhaustive

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.RaiseLimitBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.limits.LimitsViewModel

class LimitsRaiseInfoFragment :

	InjectableBindingFragment<RaiseLimitBinding, LimitsRaiseViewModel>() 
	{
	
	companion object {
		val TAG = LimitsRaiseInfoFragment::class.java.simpleName
		const val SPAN_COUNT = 8

		val tag: String
			get() = LimitsRaiseInfoFragment.TAG

	}

	override val layoutId: Int = R.layout.fragment_limits_raise_info

	/**
	 * Scoped to the activity, so other fragments in the same activity get this same instance and
	 * its limitsData.
	 */
	private val limitsViewModel: LimitsViewModel by activityViewModels()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Applies a state that is already set when the view appears. Later changes arrive through
		// the observer in initViewModel.
		viewModel.limitType.value?.let {
			updateButtonText(it)
		}
	}

	/**
	 * The when is used as an expression, so the compiler demands a branch for every LimitsState.
	 * view!! requires the view to exist, which holds in both callers.
	 */
	private fun updateButtonText(it: LimitsViewModel.LimitsState) {
		return when (it) {
			LimitsViewModel.LimitsState.Unavailable -> view!!.findViewById<Button>(ViewIds.increaseLimitButton).setText(getString(
				R.string.limits_increase_to_tupas_button))
			LimitsViewModel.LimitsState.RaiseNeeded -> view!!.findViewById<Button>(ViewIds.increaseLimitButton).setText(getString(
				R.string.limits_increase_to_full_id_button))
			LimitsViewModel.LimitsState.Allowed -> view!!.findViewById<Button>(ViewIds.increaseLimitButton).setText(getString(
				R.string.limits_increase_to_nemid_button))
		}.exhaustive
	}

	override fun initViewModel(viewModel: LimitsRaiseViewModel) {
		super.initViewModel(viewModel)
		// Each limitsData update re-runs bindLimits, which may set limitType and trigger the
		// button observer below.
		limitsViewModel.limitsData.observe(viewLifecycleOwner, Observer { viewModel.bindLimits(it) })

		viewModel.limitType.observe(viewLifecycleOwner, Observer { updateButtonText(it) })

		// The event's payload is ignored; it only triggers a status refresh on the shared model.
		viewModel.navigation.observe(viewLifecycleOwner, Observer { limitsViewModel.updateStatus() })
	}
}
