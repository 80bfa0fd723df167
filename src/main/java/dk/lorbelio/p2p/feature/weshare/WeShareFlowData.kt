package dk.lorbelio.p2p.feature.weshare

/**
 * Authorisation data returned from the finished WeShare flow
 */
data class WeShareFlowData(val authData: String = "", val authSignature: String = "")
