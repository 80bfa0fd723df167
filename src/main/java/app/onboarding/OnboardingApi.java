/*
 * Contract for the onboarding backend, which exposes only the host sync status check as an
 * Observable of ServiceResult2.
 */
package app.onboarding;

import dk.lorbelio.p2p.service.model.useronboarding.HostSyncStatusResponse;
import dk.lorbelio.p2p.service.ServiceResult2;

import io.reactivex.Observable;

public interface OnboardingApi {

    Observable<ServiceResult2<HostSyncStatusResponse>> checkHostSyncStatus();
}
