/*
 * Lets the user share a tip link from this screen. Once the view exists, the share button gets a
 * click listener. On click it records a tracking event and then opens the system share sheet with
 * a plain-text link taken from string resources. The tracker is injected, so it must be set before
 * any click can arrive.
 */
package dk.lorbelio.p2p.feature.tipafriend

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.TipAFriendBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import app.action.AppAction as TrackingEvent
import javax.inject.Inject
import app.mvi.TrackingManager

class TipAFriendFragment : InjectableBindingFragment<TipAFriendBinding, TipAFriendViewModel>() {

    override val layoutId: Int = R.layout.fragment_tip_a_friend

    @Inject
    internal lateinit var tracker: TrackingManager

    @Suppress("RedundantUnitReturnType")
    override fun clearViewCache(): Unit = Unit

    private fun shareTipLink() {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.tip_a_friend_url)
            )
            type = "text/plain"
        }

        // Passing null gives the chooser no title, and wrapping the send intent in a chooser makes
        // the app picker show on every share.
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view was just created, so requireView() returns it here without throwing. Inside the
        // listener, tracking runs before the share intent is started.
        requireView().findViewById<Button>(ViewIds.shareButton).apply {
            setOnClickListener {
                tracker.track(TrackingEvent.Resume)
                shareTipLink()
            }
        }
    }
}
