/*
 * Holds a single non-null authorizeUrl String and no other fields.
 */
package dk.lorbelio.p2p.service.model.userretail

data class RequestRaiseIdLevelResponse(
        val authorizeUrl: String)
