package dk.lorbelio.p2p.service.sync

import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.model.clientauth.SyncStatus
import dk.lorbelio.p2p.service.model.clientauth.HostSyncStatusResponse
import dk.lorbelio.p2p.service.model.useronboarding.HostSyncStatusResponse as UserHostSyncStatusResponse
import io.reactivex.functions.BiFunction

// Combines the results of both calls to get host sync status.
// Returns true only when both calls succeed and both signal successful sync.
internal object SyncResultCombiner :
    BiFunction<ServiceResult2<HostSyncStatusResponse>,
            ServiceResult2<UserHostSyncStatusResponse>,
            Boolean> {

    override fun apply(
        clientAuthSyncStatus: ServiceResult2<HostSyncStatusResponse>,
        userSyncStatus: ServiceResult2<UserHostSyncStatusResponse>
    ): Boolean {

        // A failed result gives false whatever its data holds.
        return if (clientAuthSyncStatus.isSuccess && userSyncStatus.isSuccess) {
            // A null data or null status compares unequal, so a missing payload counts as not
            // synced rather than throwing.
            SyncStatus.SUCCEEDED.value == clientAuthSyncStatus.data?.status &&
                    SyncStatus.SUCCEEDED.value == userSyncStatus.data?.status
        } else {
            false
        }
    }
}
