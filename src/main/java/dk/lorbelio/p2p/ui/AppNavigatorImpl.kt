/*
 * Implements AppNavigator by turning each call into one navigate call on the given NavController.
 * The target is a fixed destination id, a global action or a deep link URI. Arguments come either
 * from a caller-supplied Bundle or from a generated Args class. getNavController reports the
 * current destination, which navigateToPayment reads before deciding whether to navigate.
 */
package dk.lorbelio.p2p.ui

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.MarketplacePageFragmentArgs
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.SubscriptionsAgreementTab
import dk.lorbelio.p2p.ui.receipts.ReceiptFragmentArgs
import dk.lorbelio.p2p.ui.receipts.ReceiptsListFragmentArgs
import app.features.FeatureFlags

class AppNavigatorImpl(
    private val navController: NavController,
    private val features: FeatureFlags
) : AppNavigator {
    /**
     * Navigates to helpFromMenuFragment instead of popping the back stack, so each call adds a
     * destination.
     */
    override fun navigateBack() {
        navController.navigate(R.id.helpFromMenuFragment)
    }

    override fun navigateToHome() {
        navController.navigate(R.id.registerReceiptsFragment)
    }

    override fun navigateToSettings() {
        navController.navigate(R.id.boxFragment)
    }

    override fun navigateToActivityList() {
        navController.navigate(R.id.termsInfoFragment)
    }

    override fun openAgreementTab(agreementId: String, tab: SubscriptionsAgreementTab) {
        val uriToNavigate = Uri.parse("walletapp://subscriptions/$agreementId?tab=$tab")
        navController.navigate(uriToNavigate)
    }

    override fun navigateWithArguments(bundle: Bundle) {
        navController.navigate(R.id.action_global_homeFragment, bundle)
    }

    override fun navigateToSupport() {
        navController.navigate(R.id.giftsRedeemFragment)
    }

    override fun navigateToPayment() {
        val currentDestination = getNavController()
        // Skips navigating when payFragment is already current, so repeated calls do not stack
        // copies. A null current destination counts as not being there.
        if (currentDestination?.id != R.id.payFragment) {
            navController.navigate(R.id.payFragment)
        }
    }

    override fun navigateToDetails(bundle: Bundle?) {
        // A null bundle navigates with no arguments, so the destination's own defaults apply.
        bundle?.let { navController.navigate(R.id.activityListFragment, bundle) }
            ?: navController.navigate(R.id.activityListFragment)
    }

    override fun navigateToRequest() {
        navController.navigate(R.id.subscriptionsOverviewNavGraph)
    }

    override fun getNavController(): NavDestination? = navController.currentDestination

    override fun navigateToGift(bundle: Bundle) {
        navController.navigate(R.id.action_global_mainFragment, bundle)
    }

    override fun showMessage(pageId: String?) {
        navController.navigate(R.id.marketplacePageFragment, MarketplacePageFragmentArgs(pageId).toBundle())
    }

    override fun openExternalLink(id: String, transitionId: String, imageUrl: String, emailText: String) {
        // Packs the four strings into ReceiptFragmentArgs so the receipt destination can read them
        // back with its fromBundle.
        navController.navigate(R.id.action_global_storeboxReceiptFragment, ReceiptFragmentArgs(id, transitionId, imageUrl, emailText).toBundle())
    }

    override fun setLoading(forceLoad: Boolean) {
        navController.navigate(R.id.receiptsListFragment, ReceiptsListFragmentArgs(forceLoad).toBundle())
    }

}
