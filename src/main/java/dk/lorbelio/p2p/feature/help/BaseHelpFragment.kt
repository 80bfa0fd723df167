/*
 * Base class for the help screens. It injects a notifier, a build-environment checker and a
 * tracker, and gives subclasses helpers to call while setting up their views. openHelpQuestion
 * opens the help URL in another app, setupInfoBox turns marked text into a tracked link, and
 * setupVersionText shows build info and opens support on a double tap. Call these helpers only
 * while the fragment is attached, since they use requireActivity or requireContext.
 */
package dk.lorbelio.p2p.feature.help

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import app.action.PickerEvent
import app.buildinfo.BuildEnvironmentChecker
import app.links.LinkOpener
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.support.SupportActivity
import dk.lorbelio.p2p.helper.LinkSpanHelper
import dk.lorbelio.p2p.helper.startActivitySafely
import javax.inject.Inject

abstract class BaseHelpFragment<T : ViewDataBinding, U : BaseViewModel> : InjectableBindingFragment<T, U>() {

    /**
     * The injected fields are lateinit, so reading one before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var versionHelper: BuildEnvironmentChecker

    @Inject
    lateinit var tracker: TrackingManager

    /**
     * Builds an ACTION_VIEW intent for the help question URL and starts it through
     * startActivitySafely, which reports a missing handler by throwing
     * ActivityNotResolvedException.
     */
    fun openHelpQuestion() {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(getString(R.string.help_question_url))
            try {
                requireActivity().startActivitySafely(this)
            } catch (e: ActivityNotResolvedException) {
                // If no app can open the URL, a short error notice is shown on this fragment's
                // view instead of crashing; requireView throws if the view is already gone.
                userNotifier.makeError(requireView(), e, NotifyException(), message = e.message, length = NotifyLength.Short, type = NotifyType.Error).confirm()
            }
        }
    }

    /**
     * The help_info_box string marks its link part with [A] and [/A]; that part gets the mp_blue
     * colour span and the tap handler below.
     */
    protected fun setupInfoBox(tvInfoBox: TextView) {

        val red = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.mp_blue))

        tvInfoBox.text = LinkSpanHelper.createLinkedText(
                requireContext(),
                getString(R.string.help_info_box),
                "[A]",
                "[/A]",
                red,
                false) {

            // The tap is tracked before the info-box URL opens; userNotifier is passed along so
            // the opener has a notifier for failures.
            tracker.track(PickerEvent.Finish)
            LinkOpener.openLinkFromFragment(this, getString(R.string.help_info_box_url), userNotifier)
        }

        // Without LinkMovementMethod the TextView ignores taps on clickable spans, so the link
        // would never fire.
        tvInfoBox.movementMethod = LinkMovementMethod.getInstance()

    }

    @SuppressLint("ClickableViewAccessibility")
    protected fun setupVersionText(versionTextView: TextView) {

        // Release builds show safeVersionName, other builds show describeVersion; either result
        // fills the version_text format string.
        val buildInfoText =
                if (versionHelper.isReleaseBuild()) {
                    versionHelper.safeVersionName(activity)
                } else {
                    versionHelper.describeVersion(activity)
                }

        versionTextView.text =
                getString(R.string.version_text).format(buildInfoText)

        val gestureListener = object : GestureDetector.SimpleOnGestureListener() {

            override fun onDown(e: MotionEvent?): Boolean {
                return true //Single tap returns true initially, to later be able to determine if it becomes a doubletap
            }

            override fun onDoubleTap(e: MotionEvent?): Boolean {
                startActivity(Intent(context, SupportActivity::class.java))

                return true
            }
        }

        val detector = GestureDetector(context, gestureListener)

        // The listener returns the detector's result, and onDown returns true, so the view's own
        // touch handling never sees these events.
        versionTextView.setOnTouchListener { _, event -> detector.onTouchEvent(event) }

    }
}
