/*
 * Button label plus click callback, shown as an action on a notice.
 */
package dk.lorbelio.p2p.feature.notify

data class NotifyAction(
    val actionText: String,
    val onClickAction: () -> Unit
) {
    override fun toString(): String = "Action(actionText=$actionText, onClickAction=$onClickAction)"
}
