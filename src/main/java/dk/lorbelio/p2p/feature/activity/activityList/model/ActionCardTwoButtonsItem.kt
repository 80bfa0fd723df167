/*
 * Wraps an ActionCard with primary and secondary buttons, each with a URI and text.
 */
package dk.lorbelio.p2p.feature.activity.activityList.model

data class ActionCardTwoButtonsItem(
    val primaryActionUri: String,
    val secondaryActionUri: String,
    val primaryActionText: String,
    val secondaryActionText: String,
    val baseActionCard: ActionCard
)
