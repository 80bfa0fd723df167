/*
 * Starts the merchant payment flow, which is driven by a navigation graph, in an activity built
 * from createIntent with the payment id stored under the "ARG_PAYMENT_ID" extra. When created, it
 * makes the layout's toolbar the action bar, ties both to the nav host's controller, then swaps in
 * a close icon whose tap acts as a back press.
 */
package dk.lorbelio.p2p.feature.merchant.payment.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ActivityMerchantPaymentBinding

class MerchantPaymentActivity : MerchantPaymentActivityBase<ActivityMerchantPaymentBinding, MerchantPaymentViewModel>() {

    companion object {
        /**
         * Starting the activity through this helper keeps the payment id under the same
         * "ARG_PAYMENT_ID" key every time.
         */
        fun createIntent(context: Context, paymentId: String): Intent {
            return Intent(context, MerchantPaymentActivity::class.java).apply {
                putExtra("ARG_PAYMENT_ID", paymentId)
            }
        }
    }

    override val layoutId = R.layout.activity_merchant_payment
    override val viewModel by viewModels<MerchantPaymentViewModel>()

    private fun Toolbar.applyCloseNavigation() {
        setNavigationIcon(R.drawable.ic_menu_close_dark_blue_28dp)
        navigationContentDescription = getString(R.string.close)
    }

    private fun setupNavigation() {
        val navController = findNavController(R.id.navHostFragment)
        val toolbar = findViewById(ViewIds.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        toolbar.setupWithNavController(navController)
        setupActionBarWithNavController(navController)
        // This runs after setupWithNavController so that the close icon, and the listener set
        // below, replace the navigation icon and click handling that call installed.
        toolbar.applyCloseNavigation()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()
    }
}
