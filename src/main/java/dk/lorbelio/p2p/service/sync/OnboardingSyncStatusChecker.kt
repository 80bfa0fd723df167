/*
 * Reports host sync as a Completable: both status calls are zipped pairwise through
 * SyncResultCombiner, and any false result fails the stream.
 */
package dk.lorbelio.p2p.service.sync

import app.onboarding.OnboardingApi
import app.service.di.ClientAuthService
import io.reactivex.Completable
import io.reactivex.Observable

class OnboardingSyncStatusChecker(
    private val clientAuthService: ClientAuthService,
    private val userOnboardingService: OnboardingApi
) : SyncSource {

    override fun startSync(): Completable {

        return Observable.zip(
            clientAuthService.checkOnboardingSyncToHostStatus(),
            userOnboardingService.checkHostSyncStatus(),
            SyncResultCombiner
        )
            .onErrorResumeNext(Observable.just(false))
            .map(SucceededValidator)
            .ignoreElements()
    }
}
