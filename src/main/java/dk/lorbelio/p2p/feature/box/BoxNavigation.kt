package dk.lorbelio.p2p.feature.box

import androidx.navigation.NavController
import app.features.FeatureFlags
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.box.model.PayOutBankAccountConfirmData
import dk.lorbelio.p2p.feature.box.model.PayOutMobilePayUserConfirmData
import dk.lorbelio.p2p.feature.box.model.PayOutMyShopConfirmData
import dk.lorbelio.p2p.ui.request.Recipient

// Navigating to send screen from Box with the given recipient
fun NavController.navigateToSend(recipient: Recipient) {
    // recipient is named because navigateBackToBox comes first, so the default of true is kept.
    navigate(BoxFragmentDirections.actionToBoxSend(recipient = recipient))
}

// Navigating to bank account confirm screen
fun NavController.navigateToBankAccountConfirm(confirmData: PayOutBankAccountConfirmData) {
    navigate(BoxFragmentDirections.actionToPayOutBankAccountConfirm(confirmData))
}

// Navigating to MobilePay user confirm screen
fun NavController.navigateToMobilePayUserConfirm(confirmData: PayOutMobilePayUserConfirmData) {
    navigate(BoxFragmentDirections.actionToPayOutMobilePayUserConfirm(confirmData))
}

// Navigating to my shop confirm screen
fun NavController.navigateToMyShopConfirm(confirmData: PayOutMyShopConfirmData) {
    navigate(BoxFragmentDirections.actionToPayOutMyShopConfirm(confirmData))
}

// Navigate back from box to home fragment or main fragment has to depend on facelift enabled
fun NavController.navigateToHomeOrMain(features: FeatureFlags): Boolean =
    if (features.isHomeScreenFaceliftEnabled()) {
        // With inclusive false the target stays on screen; the result is false when that
        // destination is not on the back stack.
        popBackStack(R.id.homeFragment, false)
    } else {
        popBackStack(R.id.mainFragment, false)
    }
