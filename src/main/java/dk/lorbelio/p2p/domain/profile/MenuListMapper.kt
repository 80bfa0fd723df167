package dk.lorbelio.p2p.domain.profile

import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem
import y7.h_2

internal object MenuListMapper : h_2<List<ProfileMenuItem>, LoadProfileMenuUseCase.UserMenuList> {
    override fun apply(menuItems: List<ProfileMenuItem>): LoadProfileMenuUseCase.UserMenuList =
            when (menuItems.isNotEmpty()) {
                true -> LoadProfileMenuUseCase.UserMenuList.Success(menuItems)
                else -> LoadProfileMenuUseCase.UserMenuList.Error
            }
}
