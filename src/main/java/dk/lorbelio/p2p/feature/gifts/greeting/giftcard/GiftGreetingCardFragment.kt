/*
 * Shows the greeting card for a gift order. The order overview in the arguments supplies the
 * product image. The greeting configuration view model, shared through the parent fragment, drives
 * the layout binding, the theme image and the back-press reset. The greeting input is capped in
 * lines and shows or hides the keyboard as it gains or loses focus.
 */
package dk.lorbelio.p2p.feature.gifts.greeting.giftcard

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.galbeto.design.component.giftcard.GiftCardComponent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.FragmentGiftGreetingCardBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.gifts.themeImages
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationViewModel
import dk.lorbelio.p2p.feature.gifts.marketplace.model.OrderOverview
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.util.extensions.loadWithCallbacks
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import app.giftcard.config.GiftCardComponentConfiguration
import inputfilter.MaxLinesInputFilter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class GiftGreetingCardFragment : InjectableBindingFragment<FragmentGiftGreetingCardBinding, GiftCardViewModel>() {

    @JvmField
    var userNotifier: NotifyFactory? = null

    override val layoutId = R.layout.fragment_gift_greeting_card

    /**
     * Read lazily on first access in onViewCreated; the !! throws NullPointerException when the
     * fragment was not created through newInstance.
     */
    private val overview: OrderOverview by lazy { arguments?.getParcelable<OrderOverview>(
        ARG_ORDER_OVERVIEW_DATA)!! }

    companion object {
        private val TAG = GiftGreetingCardFragment::class.java.name
        private const val ARG_ORDER_OVERVIEW_DATA = "ARG_ORDER_OVERVIEW_DATA"

        fun getTag() = TAG

        fun newInstance(data: OrderOverview) = GiftGreetingCardFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_ORDER_OVERVIEW_DATA, data)
            }
        }
    }

    // The back callback is bound to the view's lifecycle, which exists only from here on (as in
    // MoneyGiftGreetingFragment); onCreate is too early for viewLifecycleOwner.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // While the view lifecycle is at least started, this enabled callback consumes every back
        // press, so the default back handling does not run and only resetConfigured is called.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner) {
                configurationViewModel.resetConfigured()
            }
    }

    override fun initViewModel(viewModel: GiftCardViewModel) {
        super.initViewModel(viewModel)

        configurationViewModel.themeId.observe(viewLifecycleOwner) { themeId ->
            val resId = themeImages[themeId] ?: return@observe
            requireView().findViewById<ImageView>(ViewIds.themeImage).setImageResource(resId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 127: data-binding variable id of the configuration view model
        setVariable(127, configurationViewModel)

        setupInputs()

        requireView().findViewById<GiftCardComponent>(ViewIds.giftCardComponent).setUp(
            GiftCardComponentConfiguration(
                true,
                "Gift card sold by GoGift"
            )
        )

        val productImageUrl = overview.productImageUrl
        val context = requireContext()
        // The image arrives asynchronously, so the success callback looks the component up through
        // view? and does nothing if the view is gone.
        BaseApplication.getInstance().imageLoader.loadWithCallbacks(context, productImageUrl.orEmpty(), onError = {
            Timber.d(Exception("Failed to load product image on URL $productImageUrl"))
        }, onSuccess = { image ->
            view?.findViewById<GiftCardComponent>(ViewIds.giftCardComponent)?.setProductImage(image)
        }) {
            // Turns off hardware bitmaps for this request, so the decoded image stays in ordinary
            // memory.
            it.allowHardware(false)
        }
    }

    private val configurationViewModel: GiftGreetingConfigurationViewModel
        get() = ViewModelProvider(requireParentFragment()).get(GiftGreetingConfigurationViewModel::class.java)

    private fun setupInputs() {
        val input = requireView().findViewById<EditText>(ViewIds.greetingInput)
        // Appends to any filters already on the field, limiting the text to the line count in
        // gifts_greeting_visible_lines.
        input.filters += arrayOf(MaxLinesInputFilter(input.resources.getInteger(R.integer.gifts_greeting_visible_lines)))
        input.setOnFocusChangeListener { _, hasFocus ->
            lifecycleScope.launch {
                if (!hasFocus) {
                    KeyboardUtils.hideKeyboard(activity, view?.findViewById<View>(ViewIds.greetingInput))
                } else {
                    delay(100)
                    KeyboardUtils.showKeyboard(activity, view?.findViewById<EditText>(ViewIds.greetingInput))
                }
            }
        }
    }
}
