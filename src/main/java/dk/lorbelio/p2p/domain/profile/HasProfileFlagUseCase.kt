package dk.lorbelio.p2p.domain.profile

import dk.lorbelio.p2p.feature.repository.profile.ProfileRepository
import io.reactivex.i_2
import task.UseCase

class HasProfileFlagUseCase constructor(private val profileRepository: ProfileRepository)
    : UseCase<String, i_2<Boolean>>() {

    /**
     * The string parameter is the feature name, passed unchanged to the repository.
     */
    override fun execute(param: String): i_2<Boolean> =
            profileRepository.hasFeature(param)
}
