package dk.lorbelio.p2p.feature.card.psp.onboarding

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import app.payment.CardPspErrors
import app.payment.configureWebView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.Country
import dk.lorbelio.p2p.CustomPspKeyboardView
import dk.lorbelio.p2p.databinding.PspOnboardingBinding
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.onboarding.OnboardingBaseFragment
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.helper.RegionConfig
import util.exhaustive

/**
 * The onboarding step where the user registers a payment card: the card page of the payment
 * service provider runs in the web view and talks to the view model's bridge; the number keys come
 * from the native keypad while the page asks for it. A registered, an already registered or a
 * skipped card all lead on to the account step.
 */
class OnboardingCardFragment :
    OnboardingBaseFragment<PspOnboardingBinding, OnboardingCardViewModel>(),
    OnboardingCardViewModel.PspCallback {

    override val layoutId = R.layout.fragment_onboarding_card

    init {
        setShowHelpMenu(true)
    }

    override fun isLastStep() = true

    override fun getHelpUrl(): String = getString(R.string.registration_card_help_url)

    override fun initViewModel(viewModel: OnboardingCardViewModel) {
        super.initViewModel(viewModel)
        viewModel.navigation.observe(viewLifecycleOwner) { event ->
            when (event) {
                OnboardingCardViewModel.NavigationEvent.CardAdded,
                OnboardingCardViewModel.NavigationEvent.CardAlreadyAdded,
                OnboardingCardViewModel.NavigationEvent.SkipNavigation -> navigateToAccount()
            }.exhaustive
        }
        viewModel.errors.observe(viewLifecycleOwner) { error ->
            when (error) {
                is OnboardingCardViewModel.ErrorState.CardPspError -> {
                    viewModel.sendCardDetailsError(error.message, error.errorCode)
                    showError(null, CardPspErrors(resources).getErrorMessage(error.errorCode))
                }
                is OnboardingCardViewModel.ErrorState.GenericTechnicalError -> showError(error.throwable, null)
            }.exhaustive
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView(view.findViewById(R.id.webView))
        view.findViewById<CustomPspKeyboardView>(R.id.keyboardView).apply {
            setKeyListener(object : CustomPspKeyboardView.KeyListener {
                override fun onKeyPressed(key: String) {
                    view.findViewById<WebView>(R.id.webView).evaluateJavascript("customInput($key);", null)
                }
            })
            // Cards are not scanned in onboarding.
            findViewById<RelativeLayout>(R.id.scan_card)?.visibility = View.GONE
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        webView.configureWebView()
        // The bridge must be added before loadUrl: the page sees it from the next load on.
        webView.addJavascriptInterface(viewModel.jsInterface, viewModel.clientName)
        webView.loadUrl(viewModel.getCardPspUrl())
    }

    /**
     * The page takes the input itself, so the native keypad is hidden.
     */
    override fun onNativeActionButton(actionButton: String) {
        requireView().findViewById<CustomPspKeyboardView>(R.id.keyboardView).visibility = View.GONE
    }

    /**
     * The page waits for the native keypad, whose action key carries the page's label.
     */
    override fun onWebActionButton(actionButton: String) {
        requireView().findViewById<CustomPspKeyboardView>(R.id.keyboardView).apply {
            visibility = View.VISIBLE
            setActionLabel(actionButton)
        }
    }

    private fun showError(throwable: Throwable?, message: String?) {
        userNotifier.makeError(
            requireView().findViewById(R.id.rootLayout),
            throwable,
            NotifyException(),
            message,
            NotifyLength.Short,
            NotifyType.Error
        ).confirm()
    }

    private fun navigateToAccount() {
        val country = when (RegionConfig.getInstance().getRegion()) {
            RegionConfig.Country.DANISH -> Country.Denmark
            RegionConfig.Country.FINNISH -> Country.Finland
        }
        navigate(OnboardingCardFragmentDirections.actionToEnterAccount(country))
    }
}
