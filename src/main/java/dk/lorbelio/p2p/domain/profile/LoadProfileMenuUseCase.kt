/*
 * Loads the profile menu from the repository and turns each emitted list into a UserMenuList
 * through MenuListMapper. Callers therefore see Success or Error, not raw lists.
 */
package dk.lorbelio.p2p.domain.profile

import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem
import dk.lorbelio.p2p.feature.repository.profile.ProfileRepository
import io.reactivex.Observable
import task.UseCase

class LoadProfileMenuUseCase(
        private val repository: ProfileRepository
) : UseCase<Unit, Observable<LoadProfileMenuUseCase.UserMenuList>>() {

    override fun execute(param: Unit): Observable<UserMenuList> =
            repository.getProfileMenuItems()
                    .map(MenuListMapper)

    /**
     * Error carries no detail: MenuListMapper emits it for an empty menu list.
     */
    sealed class UserMenuList {
        object Error : UserMenuList()
        class Success(val menuList: List<ProfileMenuItem>) : UserMenuList()
    }
}
