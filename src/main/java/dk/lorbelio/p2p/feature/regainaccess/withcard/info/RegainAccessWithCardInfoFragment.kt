/*
 * Shows the card-based regain-access info screen and connects its view model to the
 * RegainAccessViewModel shared across the activity. The shared alias feeds the legal text and is
 * passed to resetPin when the continue button is pressed. Error states are shown as a short toast
 * or a long error notification. A SessionBlocked event moves on to the card OTP step through
 * WithCardInfoDirections. Every observer is bound to viewLifecycleOwner, and the button lookup
 * casts the found view to Button, so initViewModel must run once the view exists.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.info

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.WithCardInfoBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.notify.showToast
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessViewModel
import dk.lorbelio.p2p.feature.regainaccess.SessionBlocked
import dk.lorbelio.p2p.feature.regainaccess.withcard.info.RegainAccessWithCardInfoViewModel.ErrorState

class RegainAccessWithCardInfoFragment :
    InjectableBindingFragment<WithCardInfoBinding, RegainAccessWithCardInfoViewModel>() {
    override val layoutId = R.layout.fragment_regain_access_with_card_info
    /**
     * Because this is lateinit, it must be assigned before any error state is rendered, or reading
     * it throws.
     */
    lateinit var userNotifier: NotifyFactory
    /**
     * Scoped to the activity, so this fragment reads the same instance as other fragments in that
     * activity.
     */
    private val regainAccessViewModel: RegainAccessViewModel by activityViewModels()

    override fun initViewModel(viewModel: RegainAccessWithCardInfoViewModel) {
        super.initViewModel(viewModel)
        viewModel.errors.observe(viewLifecycleOwner) { errors ->
            errors?.also(::renderState) ?: return@observe
        }
        viewModel.sessionBlockedEvents.observe(viewLifecycleOwner) { sessionBlocked ->
            navigateToWithCardOtp(sessionBlocked)
        }

        regainAccessViewModel.alias.observe(viewLifecycleOwner) { alias ->
            viewModel.updateLegalText(alias)
        }

        (view?.findViewById<View>(ViewIds.continueButton) as Button).setOnClickListener {
            // The !! throws if the shared alias has not been set by the time the button is
            // pressed.
            viewModel.resetPin(regainAccessViewModel.alias.value!!)
        }
    }

    private fun renderState(state: ErrorState) {
        when (state) {
            is ErrorState.HandledError -> {
                // Both branches need the root view. Here !! throws if it is missing. In the error
                // branch the cast throws if the root is missing or is not a ConstraintLayout.
                with(view?.findViewById<View>(ViewIds.root)!!) {
                    userNotifier.showToast(this, state.message, NotifyLength.Short, true)
                }
            }
            is ErrorState.GenericError -> {
                userNotifier.makeError(
                    view?.findViewById<View>(ViewIds.root) as ConstraintLayout,
                    state.throwable,
                    NotifyException(),
                    null,
                    NotifyLength.Long,
                    NotifyType.Error
                ).confirm()
            }
        }
    }

    private fun navigateToWithCardOtp(sessionBlocked: SessionBlocked) {
        findNavController()

            .navigate(
                WithCardInfoDirections.actionToWithCardOtp(
                    sessionBlocked
                )
            )
    }
}
