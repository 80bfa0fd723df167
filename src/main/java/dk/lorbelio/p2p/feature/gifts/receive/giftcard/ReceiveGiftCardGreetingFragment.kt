/*
 * Shows the greeting of a received gift card. The parent fragment's ReceiveGiftAnimationViewModel
 * supplies the gift state, and its greeting and description are copied into this fragment's bound
 * GiftCardViewModel. The product image URL comes from the fragment arguments and is loaded
 * asynchronously into giftCardComponent. Create the fragment with newInstance so the URL argument
 * exists. Host it as a child fragment, because the shared view model is looked up from its parent.
 */
package dk.lorbelio.p2p.feature.gifts.receive.giftcard

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.giftcard.config.GiftCardComponentConfiguration
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.GiftCardReceiveBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftAnimationViewModel
import dk.lorbelio.p2p.feature.util.extensions.loadWithCallbacks
import kotlinx.android.synthetic.main.fragment_receive_gift_card_greeting.*
import timber.log.Timber

class ReceiveGiftCardGreetingFragment : InjectableBindingFragment<GiftCardReceiveBinding, GiftCardViewModel>() {

    /**
     * This is resolved lazily because requireParentFragment works only once the fragment is
     * attached. Using the parent as the owner returns the same instance that the parent and any
     * other caller using that owner get.
     */
    private val animationViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(ReceiveGiftAnimationViewModel::class.java)
    }
    override val layoutId = R.layout.fragment_receive_gift_card_greeting

    companion object {
        private val CLASS_NAME = ReceiveGiftCardGreetingFragment::class.java.name

        fun getClassName() = CLASS_NAME

        fun newInstance(productImageUrl: String): ReceiveGiftCardGreetingFragment {
            return ReceiveGiftCardGreetingFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in onViewCreated, or the image URL is not
                    // found.
                    putString("ARG_PRODUCT_IMAGE_URL", productImageUrl)
                }
            }
        }
    }

    /**
     * Here `viewModel` is the bound GiftCardViewModel, while `animationViewModel` is the parent's
     * animation view model.
     */
    private fun bindViewModel(viewModel: GiftCardViewModel) {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. A null state
        // is ignored, so the previously shown message and title stay in place.
        animationViewModel.giftState.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                viewModel.message.value = it.greeting
                viewModel.title.value = it.description
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        // binds the parent's animation view model to the layout
        setVariable(127, animationViewModel)
        giftCardComponent.setUp(GiftCardComponentConfiguration(true, "Gift card sold by GoGift"))

        val productImageUrl = requireArguments().getString("ARG_PRODUCT_IMAGE_URL") ?: ""
        // The image arrives through callbacks. On failure the error is only logged and no product
        // image is set. On success the loaded image is passed to giftCardComponent, with crossfade
        // turned off.
        BaseApplication.getInstance().imageLoader.loadWithCallbacks(
            context = requireContext(),
            url = productImageUrl,
            onError = {
                Timber.d(Exception("Failed to load product image on URL $productImageUrl"))
            },
            onSuccess = {
                if (view != null) giftCardComponent.setProductImage(it)
            },
            options = { it.crossfade(false) }
        )
    }

}
