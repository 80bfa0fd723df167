/*
 * Shows the greeting of a received money gift by mirroring the parent fragment's shared animation
 * state into this fragment's bound MoneyGiftViewModel. Each non-null gift state copies the amount
 * and greeting and swaps the header image to match the wrapping theme. The animation view model is
 * scoped to the parent fragment, so this fragment has to be hosted as a child of it.
 */
package dk.lorbelio.p2p.feature.gifts.receive.moneygift

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.MoneyGiftBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.gifts.themeImages
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftAnimationFragment
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftAnimationViewModel
import kotlinx.android.synthetic.main.fragment_receive_money_gift_greeting.*

class ReceiveMoneyGiftGreetingFragment : InjectableBindingFragment<MoneyGiftBinding, MoneyGiftViewModel>() {

    private val animationViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(ReceiveGiftAnimationViewModel::class.java)
    }
    override val layoutId = R.layout.fragment_receive_money_gift_greeting

    companion object {
        private val CLASS_NAME = ReceiveMoneyGiftGreetingFragment::class.java.name

        fun getClassName() = CLASS_NAME
    }

    // Here `viewModel` is the bound MoneyGiftViewModel, while `animationViewModel` is the parent's
    // animation view model.
    private fun bindViewModel(viewModel: MoneyGiftViewModel) {
        // This is tied to the view lifecycle because the observer writes straight to the
        // giftHeader view, which exists only while the view does.
        animationViewModel.giftState.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                viewModel.amount.value = it.amount
                viewModel.message.value = it.greeting
                // A wrappingThemeId with no entry in themeImages leaves the header image as it
                // was.
                themeImages[it.wrappingThemeId]?.also { image ->
                    giftHeader.setImageResource(image)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        // binds the parent's animation view model to the layout
        setVariable(127, animationViewModel)
    }
}
