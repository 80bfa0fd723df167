/*
 * Type, title and metadata may be null, but the ActionRequest may not.
 */
package dk.lorbelio.p2p.feature.activity.activityList.model

data class ActionResponse(val type: String?, val title: String?, val metadata: String?, val request: ActionRequest)
