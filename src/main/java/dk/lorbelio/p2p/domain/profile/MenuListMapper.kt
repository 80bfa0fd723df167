/*
 * Decides whether an emitted menu list counts as a usable result.
 */
package dk.lorbelio.p2p.domain.profile

import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem
import io.reactivex.functions.Function

internal object MenuListMapper : Function<List<ProfileMenuItem>, LoadProfileMenuUseCase.UserMenuList> {
    override fun apply(menuItems: List<ProfileMenuItem>): LoadProfileMenuUseCase.UserMenuList =
            when (menuItems.isNotEmpty()) {
                true -> LoadProfileMenuUseCase.UserMenuList.Success(menuItems)
                else -> LoadProfileMenuUseCase.UserMenuList.Error
            }
}
