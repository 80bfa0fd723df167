/*
 * Wraps an ActionCard with a single button's action URI and text.
 */
package dk.lorbelio.p2p.feature.activity.activityList.model

data class ActionCardSingleButtonItem(val actionUri: String, val actionText: String, val baseActionCard: ActionCard)
