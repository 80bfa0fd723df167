/*
 * Shows the success screen after a confirmed payment and plays a receipt sound through a
 * MediaPlayer held by the fragment. The player is created in onCreate, prepared in onViewCreated
 * and released in onDestroy, so it lasts for the fragment's whole life rather than its view's.
 * Both the back press and the layout's button close the flow through the navigator supplied by the
 * hosting activity.
 */
package dk.lorbelio.p2p.feature.invoice.ui.confirm

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.Button
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.LottieConfirmBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.invoice.ui.InvoiceNavigatorHost
import dk.lorbelio.p2p.feature.invoice.ui.navigation.InvoiceNavigator
import dk.lorbelio.p2p.feature.util.extensions.createReceiptPlayer
import dk.lorbelio.p2p.feature.util.extensions.prepare
import dk.lorbelio.p2p.feature.util.extensions.releasePlayer
import dk.lorbelio.p2p.feature.util.extensions.setBackButtonVisible

class InvoiceConfirmSuccessFragment : InjectableBindingFragment<LottieConfirmBinding, PaymentConfirmedViewModel>() {
    private var mediaPlayer: MediaPlayer? = null

    override val layoutId: Int = R.layout.fragment_invoice_confirm_success

    private fun requireNavigator(): InvoiceNavigator {
        // Throws ClassCastException if the hosting activity does not implement
        // InvoiceNavigatorHost.
        val host = requireActivity() as InvoiceNavigatorHost
        return host.getNavigator()
    }

    override fun onBackPressed(): Boolean {
        requireNavigator().close()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mediaPlayer = createReceiptPlayer(requireContext())
    }

    override fun onDestroy() {
        mediaPlayer?.releasePlayer()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setBackButtonVisible(false)

        (getView()?.findViewById<View>(ViewIds.lottie_btn) as Button).setOnClickListener {
            requireNavigator().close()
        }

        // prepare runs on every view creation, while the player itself is created only once per
        // fragment instance.
        mediaPlayer?.prepare(requireContext())
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        private val TAG = InvoiceConfirmSuccessFragment::class.java.name

        fun getTag(): String = TAG
    }
}
