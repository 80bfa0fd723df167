/*
 * Navigates with the confirm screen's action to the box destination and passes boxId as its
 * argument.
 */
package dk.lorbelio.p2p.feature.money.send.box.payin

import androidx.navigation.NavController

fun NavController.navigateToPayInConfirm(boxId: String) {
    navigate(BoxPayInConfirmFragmentDirections.actionToBoxFragment(boxId))
}
