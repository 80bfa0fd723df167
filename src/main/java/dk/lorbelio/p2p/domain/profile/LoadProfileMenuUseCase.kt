package dk.lorbelio.p2p.domain.profile

import c8.u_2
import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem
import dk.lorbelio.p2p.feature.repository.profile.ProfileRepository
import io.reactivex.i_2
import task.UseCase

class LoadProfileMenuUseCase(
        private val repository: ProfileRepository
) : UseCase<u_2, i_2<LoadProfileMenuUseCase.UserMenuList>>() {

    /**
     * The parameter is ignored; an empty menu list reaches callers as Error, not as an empty
     * Success.
     */
    override fun execute(param: u_2): i_2<UserMenuList> =
            repository.getProfileMenuItems()
                    .U(MenuListMapper)

    sealed class UserMenuList {
        object Error : UserMenuList()
        class Success(val menuList: List<ProfileMenuItem>) : UserMenuList()
    }
}
