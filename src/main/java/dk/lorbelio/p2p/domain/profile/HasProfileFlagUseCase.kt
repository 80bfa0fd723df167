/*
 * Passes the feature key straight to ProfileRepository.hasFeature and returns its Boolean stream
 * unchanged, with no mapping or caching.
 */
package dk.lorbelio.p2p.domain.profile

import dk.lorbelio.p2p.feature.repository.profile.ProfileRepository
import io.reactivex.Observable
import task.UseCase

class HasProfileFlagUseCase constructor(private val profileRepository: ProfileRepository)
    : UseCase<String, Observable<Boolean>>() {

    override fun execute(param: String): Observable<Boolean> =
            profileRepository.hasFeature(param)
}
