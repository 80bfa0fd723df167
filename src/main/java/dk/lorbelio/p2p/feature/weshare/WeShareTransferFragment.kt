/*
 * Runs the WeShare authorisation transfer screen. It is built through newInstance, which stores an
 * AuthAppSwitch in its arguments. onViewCreated sets the titles. initViewModel subscribes to four
 * view model streams, each bound to viewLifecycleOwner. Loading drives the card animation and the
 * countdown relabels the done button. State events hide the info text or report a failure. A
 * result event returns data and signature to the hosting activity and finishes it.
 */
package dk.lorbelio.p2p.feature.weshare

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.FragmentWeshareTransferBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.slider.Slider
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.setBoldTitle
import dk.lorbelio.p2p.ui.appswitch.model.AuthAppSwitch
import javax.inject.Inject

class WeShareTransferFragment :
    InjectableBindingFragment<FragmentWeshareTransferBinding, WeShareViewModel>() {

    companion object {
        /**
         * Fully qualified class name, e.g.
         * dk.lorbelio.p2p.feature.weshare.WeShareTransferFragment.
         */
        @JvmField
        val TAG: String = WeShareTransferFragment::class.java.name

        /**
         * The "AUTH_KEY" string written here is the one WeShareTransferArgs.getAuthAppSwitch
         * reads, so the two must stay identical.
         */
        @JvmStatic
        fun newInstance(authAppSwitch: AuthAppSwitch) =
            WeShareTransferFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("AUTH_KEY", authAppSwitch)
                }
            }
    }

    // The default layout ID
    override val layoutId: Int = R.layout.fragment_weshare_transfer

    /**
     * lateinit, so the Failed branch in initViewModel throws UninitializedPropertyAccessException
     * if injection has not happened by then.
     */
    @Inject
    lateinit var userNotifier: NotifyFactory


    /*
     * OVERRIDES & CALLBACKS
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bold title
        val title = getString(R.string.settings_address_transfer_title)
        setBoldTitle(title)

        // Specific layout title, prefixed with a lock icon
        val transferTitle = getString(R.string.we_share_authorisation_data_transfer_title)
        // Two leading spaces: the span below replaces the first with the lock icon, and the second
        // keeps a gap before the text.
        val transferTitleWithIcon = SpannableString("  $transferTitle")
        // The span covers index 0 to 1, only the first space, with flags 0.
        transferTitleWithIcon.setSpan(ImageSpan(requireContext(), R.drawable.ic_lock_grey_blue_16dp), 0, 1, 0)
        (this.view?.findViewById<View>(ViewIds.transferTitle) as TextView).text = transferTitleWithIcon
    }

    override fun clearViewCache() {
    }

    override fun initViewModel(vm: WeShareViewModel) {
        super.initViewModel(vm)

        // A null value counts as not loading. The false branch only drops elevation to 0, so the
        // scroll view stays visible and the animation is not stopped.
        vm.profileLoading.observe(viewLifecycleOwner, Observer { loading ->
            val isLoading = (loading == true)
            if (isLoading) {
                (view?.findViewById<View>(ViewIds.nameAndAddressCard) as CardView).startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.pulse
                    )
                )
                (view?.findViewById<View>(ViewIds.contentScroll) as ScrollView).visibility = View.VISIBLE
                (view?.findViewById<View>(ViewIds.nameAndAddressCard) as CardView).elevation =
                    resources.getDimension(R.dimen.name_and_address_card_elevation)
                (view?.findViewById<View>(ViewIds.animationView) as LottieAnimationView).playAnimation()
            } else {
                (view?.findViewById<View>(ViewIds.nameAndAddressCard) as CardView).elevation = 0f
            }
        })

        // Null values are skipped. A value such as 5 is passed as the string "5" into the
        // done-button format string.
        vm.secondsUntilClose.observe(viewLifecycleOwner, Observer { o ->
            o?.also { data ->
                (view?.findViewById<View>(ViewIds.doneButton) as Button).text =
                    getString(R.string.we_share_authorisation_succeeded_done, data.toString())
            }
        })

        // The when has no else, so any other state leaves the UI unchanged.
        vm.stateEvents.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is WeShareViewModel.WeShareState.Unavailable ->
                    (view?.findViewById<View>(ViewIds.infoText) as TextView).visibility = View.GONE
                is WeShareViewModel.WeShareState.Failed -> {
                    // The error is attached to the root layout, carries the ViewModel's throwable
                    // and is shown briefly via confirm().
                    userNotifier.makeError(
                        view?.findViewById<View>(ViewIds.root) as ConstraintLayout,
                        state.throwable,
                        NotifyException(),
                        null,
                        NotifyLength.Short,
                        NotifyType.Error
                    ).confirm()

                    // Reset the slider after the failure
                    (view?.findViewById<View>(ViewIds.slider) as Slider).resetProgressAnimated()
                }
            }
        })

        // The result fields are forwarded unchanged, even when they are empty strings.
        vm.resultEvents.observe(viewLifecycleOwner, Observer { d ->
            setResultAndFinish(d.authData, d.authSignature)
        })

    }

    /*
     * HELPERS
     */

    // Returns the authorised data and its signature to the calling activity
    private fun setResultAndFinish(data: String, signature: String) {
        // The extras keys "data" and "signature" are what the calling activity reads back.
        val intent = Intent()
        intent.putExtra("data", data)
        intent.putExtra("signature", signature)
        // The result must be set before finish() for the caller to receive it. With no attached
        // activity, both calls are skipped.
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

}
