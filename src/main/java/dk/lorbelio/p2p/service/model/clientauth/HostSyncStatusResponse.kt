package dk.lorbelio.p2p.service.model.clientauth

/**
 * Whether the client-authentication data of a new user has reached the host; status is a
 * SyncStatus value such as "Succeeded".
 */
data class HostSyncStatusResponse(val status: String?)
