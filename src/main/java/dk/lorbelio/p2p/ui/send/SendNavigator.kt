/*
 * NavController extensions that open the three confirmation screens of the send flow: box pay-in,
 * MyShop and P2P. Each packs its parameters into that destination's args class, turns it into a
 * Bundle with toBundle and navigates to the destination id.
 */
package dk.lorbelio.p2p.ui.send

import androidx.navigation.NavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.money.send.box.payin.BoxPayInConfirmFragmentArgs
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pConfirmFragmentArgs
import dk.lorbelio.p2p.feature.myshop.ui.confirm.MyShopConfirmFragmentArgs
import dk.lorbelio.p2p.ui.request.Recipient
import java.math.BigDecimal

/**
 * commentLocked is passed as isCommentLocked, and a null comment is passed through as is.
 */
fun NavController.navigateToBoxPayIn(
    amount: BigDecimal,
    currency: String,
    comment: String?,
    commentLocked: Boolean,
    navigateBackToBox: Boolean,
    alias: Alias
) {
    val args = BoxPayInConfirmFragmentArgs(
        amount = amount,
        currency = currency,
        comment = comment,
        isCommentLocked = commentLocked,
        navigateBackToBox = navigateBackToBox,
        alias = alias
    )
    navigate(R.id.boxPayInConfirmFragment, args.toBundle())
}

/**
 * Unlike box pay-in, this takes no currency and adds a hidden-message flag next to the lock flag.
 */
fun NavController.navigateToMyShopConfirm(
    amount: BigDecimal,
    messageText: String?,
    messageLocked: Boolean,
    messageHidden: Boolean,
    alias: Alias
) {
    val args = MyShopConfirmFragmentArgs(
        amount = amount,
        messageText = messageText,
        isMessageLocked = messageLocked,
        isMessageHidden = messageHidden,
        alias = alias
    )
    navigate(R.id.myShopConfirmFragment, args.toBundle())
}

/**
 * recipient may be null; only amount and alias are required.
 */
fun NavController.navigateToP2pConfirm(
    recipient: Recipient?,
    amount: BigDecimal,
    alias: Alias
) {
    val args = P2pConfirmFragmentArgs(
        recipient = recipient,
        amount = amount,
        alias = alias
    )
    navigate(R.id.p2pConfirmFragment, args.toBundle())
}
