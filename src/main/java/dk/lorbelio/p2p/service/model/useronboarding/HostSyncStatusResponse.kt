package dk.lorbelio.p2p.service.model.useronboarding

/**
 * Whether a new user's data has reached the host (user-restapi user/host/syncstatus); status is a
 * SyncStatus value such as "Succeeded".
 */
data class HostSyncStatusResponse(val status: String?)
