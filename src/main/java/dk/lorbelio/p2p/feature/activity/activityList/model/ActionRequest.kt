/*
 * Action type and URL, both defaulting to empty strings when omitted.
 */
package dk.lorbelio.p2p.feature.activity.activityList.model

data class ActionRequest(val type: String = "", val url: String = "")
