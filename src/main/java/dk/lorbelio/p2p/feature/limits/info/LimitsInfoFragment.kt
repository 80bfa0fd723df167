/*
 * Shows the limits info screen: how much of the yearly limit is used, an animated progress figure
 * and a read-more link. It shares the activity-scoped LimitsViewModel and passes each limitsData
 * value into its own LimitsInfoViewModel. That model's percentage and amountText outputs drive the
 * Lottie animation and the description text. Observers are tied to viewLifecycleOwner, so they
 * stop with the view.
 */
package dk.lorbelio.p2p.feature.limits.info

import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.action.InvoiceNavEvent
import app.links.LinkOpener
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.LimitsInfoBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.limits.LimitsViewModel
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.util.extensions.boldFormatArg
import dk.lorbelio.p2p.helper.LinkSpanHelper
import kotlinx.android.synthetic.main.fragment_limits_info.*

class LimitsInfoFragment : InjectableBindingFragment<LimitsInfoBinding, LimitsInfoViewModel>() {

    override val layoutId = R.layout.fragment_limits_info

    // Both lateinit fields must be assigned before use; tracker is read on each limitsData update
    // and userNotifier when the read-more link is tapped.
    lateinit var userNotifier: NotifyFactory

    lateinit var tracker: TrackingManager

    // activityViewModels gives the same instance that the hosting activity and its other fragments
    // get.
    private val limitsViewModel: LimitsViewModel by activityViewModels()

    private fun animateLottie(progress: Float) {
        lottieAnimView.speed = .5f
        // Progress is a fraction, so the animation stops at that share of its length, for example
        // 0.75 for 75 percent.
        lottieAnimView.setMaxProgress(progress)
        // The null-safe call skips playing if the view is gone when the 350 ms delay ends.
        Handler().postDelayed({
            lottieAnimView?.playAnimation()
        }, 350)
    }

    private fun setupReadMoreLink() {
        val linkSpanColor = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.mp_blue))
        val linkText = LinkSpanHelper.createLinkedText(
            requireContext(),
            getString(R.string.limits_info_read_more),
            "[A]", "[/A]",
            linkSpanColor, addUnderline = false
        ) {
            LinkOpener.openLinkFromFragment(this, getString(R.string.limits_read_more_url), userNotifier)
        }

        what_are_limits_text.text = linkText
        // Without LinkMovementMethod the span would not react to taps.
        what_are_limits_text.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setUsedText(usedText: String) {
        val amountText = getString(R.string.limits_used_text_yearly).boldFormatArg(
            usedText,
            1)
        viewModel.description.value = amountText
    }

    override fun initViewModel(infoViewModel: LimitsInfoViewModel) {
        super.initViewModel(infoViewModel)
        limitsViewModel.limitsData.observe(viewLifecycleOwner) {
            tracker.track(InvoiceNavEvent.Dismiss)
            infoViewModel.bindData(it)
        }
        infoViewModel.percentage.observe(viewLifecycleOwner) {
            // A zero percentage skips the animation; 40 would animate up to 0.4.
            if (it?.toInt() != 0) {
                animateLottie(it.toFloat()/100)
            }
        }
        infoViewModel.navigation.observe(viewLifecycleOwner) { limitsViewModel.dismissEvent.clear() }
        infoViewModel.amountText.observe(viewLifecycleOwner) { setUsedText(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupReadMoreLink()
    }
}
