package dk.lorbelio.p2p.feature.gifts.receive

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.buildinfo.BuildEnvironmentChecker
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.GiftAnimationBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.gifts.GiftsAnimationView
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.receive.giftcard.ReceiveGiftCardGreetingFragment
import dk.lorbelio.p2p.feature.gifts.receive.moneygift.ReceiveMoneyGiftGreetingFragment
import dk.lorbelio.p2p.feature.gifts.util.describeGiftAmount
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.utils.AppPreferences

/**
 * receive_gift_navigation's start (without the greeting-card feature): unwraps the received gift
 * (ReceiveGiftAnimationArgs: giftId, isClaimAvailable) with its wrapping animation, then shows the
 * greeting of a money gift or a gift card below it; both greetings read this fragment's view model.
 * A money gift goes on to the choice of where to pay it out.
 */
class ReceiveGiftAnimationFragment : InjectableBindingFragment<GiftAnimationBinding, ReceiveGiftAnimationViewModel>() {

    lateinit var persistentState: AppPreferences

    lateinit var tracker: TrackingManager

    lateinit var userNotifier: NotifyFactory

    lateinit var versionHelper: BuildEnvironmentChecker

    override val layoutId = R.layout.fragment_receive_gift

    /**
     * The view model's events are observed with the view's lifecycle, so they are only handled
     * while the animation view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(view.findViewById<GiftsAnimationView>(R.id.gavAnimation))
        viewModel.giftState.observe(viewLifecycleOwner) { playAnimation(it) }
        viewModel.navigateEvent.observe(viewLifecycleOwner) {
            viewModel.clearNavigateEvent()
            findNavController().navigate(
                ReceiveGiftDirections.toReceiveMoneyGiftSelectReceiver(viewModel.giftState.value!!.giftItemId)
            )
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { failure ->
            when (failure) {
                is UnwrappingResult.UnwrappingFailure.ServiceFailure ->
                    userNotifier.makeServiceError(requireView(), failure.serviceError, NotifyLength.Long, NotifyType.Error)
                is UnwrappingResult.UnwrappingFailure.GenericFailure ->
                    userNotifier.makeError(requireView(), failure.throwable, NotifyException(), null, NotifyLength.Long, NotifyType.Error)
            }.confirm()
        }
        viewModel.dialogEvent.observe(viewLifecycleOwner) { failure ->
            when (failure) {
                is ClaimResult.ClaimFailure.GenericError ->
                    userNotifier.makeServiceError(requireView(), failure.serviceError, NotifyLength.Long, NotifyType.Error)
            }.confirm()
        }
    }

    /**
     * The greeting is shown when the first animation ends, or at once when the wrapping has no
     * animation.
     */
    private fun playAnimation(gift: UnwrappingResult.Unwrapped) {
        requireView().findViewById<GiftsAnimationView>(R.id.gavAnimation).playGiftAnimation(
            wrappingThemeId = gift.wrappingThemeId,
            wrappingText = describeGiftAmount(gift.giftType, gift.wrappingText, gift.amount),
            formatText = false,
            showHint = true,
            repeatable = true,
            autoStart = true,
            soundEnabled = persistentState.isSoundEnabled,
            onResourceMissing = { showGreeting(gift) },
            onAnimationEnd = { showGreeting(gift) }
        )
    }

    private fun showGreeting(gift: UnwrappingResult.Unwrapped) {
        val (greeting, tag) = when (gift.giftType) {
            GiftType.MoneyGift -> ReceiveMoneyGiftGreetingFragment() to ReceiveMoneyGiftGreetingFragment.getClassName()
            GiftType.MarketplaceProduct -> ReceiveGiftCardGreetingFragment.newInstance(gift.productImageUrl.orEmpty()) to
                ReceiveGiftCardGreetingFragment.getClassName()
        }
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.greetingContainer, greeting, tag)
                .commit()
        }
    }
}
