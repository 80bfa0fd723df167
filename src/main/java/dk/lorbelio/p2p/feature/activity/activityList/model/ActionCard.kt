/*
 * Card data shared by the button variants: title, body action URI and body.
 */
package dk.lorbelio.p2p.feature.activity.activityList.model

data class ActionCard(
    val title: String,
    val bodyActionUri: String,
    val body: TransactionBodyItem
)
