package dk.lorbelio.p2p.feature.repository.profile

import app.features.FeatureFlags
import dk.lorbelio.p2p.domain.profile.model.HighlightedMenuItem
import dk.lorbelio.p2p.domain.profile.model.HighlightedMenuItemListParams
import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem
import dk.lorbelio.p2p.feature.service.profile.HighlightedMenuItemsService
import dk.lorbelio.p2p.feature.service.profile.model.HighlightedMenuItemsResponse
import dk.lorbelio.p2p.feature.service.profile.model.HighlightedMenuResponse
import dk.lorbelio.p2p.feature.service.profile.model.ProfileMenuHighlightKeys
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.model.ServiceResult
import io.reactivex.i_2
import y7.h_2

class ProfileRepositoryImpl(
    private val features: FeatureFlags,
    private val service: HighlightedMenuItemsService,
    private val countryHelper: RegionConfig
) : ProfileRepository {

    /**
     * With no else branch, this when must cover every ProfileMenuHighlightKeys value, so a new key
     * won't compile until it gets a branch here. HELP and LOGOUT have no highlight key, and
     * MENU_WALLET_TITLE maps to WALLET.
     */
    private fun toHighlightedMenuItem(response: HighlightedMenuResponse): HighlightedMenuItem = when (response.key) {
        ProfileMenuHighlightKeys.MENU_RECURRING -> HighlightedMenuItem(
            menuItem = ProfileMenuItem.SUBSCRIPTIONS, id = response.id
        )
        ProfileMenuHighlightKeys.MENU_GIFTS -> HighlightedMenuItem(
            menuItem = ProfileMenuItem.GIFTS, id = response.id
        )
        ProfileMenuHighlightKeys.MENU_RECEIPTS -> HighlightedMenuItem(
            menuItem = ProfileMenuItem.RECEIPTS, id = response.id
        )
        ProfileMenuHighlightKeys.MENU_LOYALTY -> HighlightedMenuItem(
            menuItem = ProfileMenuItem.LOYALTY, id = response.id
        )
        ProfileMenuHighlightKeys.MENU_WALLET_TITLE -> HighlightedMenuItem(
            menuItem = ProfileMenuItem.WALLET, id = response.id
        )
        ProfileMenuHighlightKeys.MENU_NEWS -> HighlightedMenuItem(
            menuItem = ProfileMenuItem.NEWS, id = response.id
        )
        ProfileMenuHighlightKeys.MENU_BOX -> HighlightedMenuItem(
            menuItem = ProfileMenuItem.BOX, id = response.id
        )
        ProfileMenuHighlightKeys.MENU_TIP_A_FRIEND -> HighlightedMenuItem(
            menuItem = ProfileMenuItem.TIP_A_FRIEND, id = response.id
        )
    }

    override suspend fun getHighlightedMenuItemList(params: HighlightedMenuItemListParams): List<HighlightedMenuItem> {
        // A failed fetch is treated as having no highlights, so callers get an empty list rather
        // than an error, and the failure is dropped.
        val data = when (val result = service.fetchHighlightedMenuItems(params)) {
            is ServiceResult.Success -> result.data
            is ServiceResult.Failure -> HighlightedMenuItemsResponse(menus = emptyList())
        }
        return data.menus.map { toHighlightedMenuItem(it) }
    }

    /**
     * This does not look up a feature. It sends setCampaignSeen for id and returns whether that
     * call succeeded.
     */
    override fun hasFeature(id: String): i_2<Boolean> {
        return service.setCampaignSeen(id)
            .U(SeenResultMapper())
    }

    override fun getProfileMenuItems(): i_2<List<ProfileMenuItem>> {
        // Each takeIf gives null when its condition is false, and listOfNotNull drops those nulls
        // while keeping the order of the rest. With every flag off, 7 of the 10 items remain.
        // RECEIPTS also needs a Danish region, and TIP_A_FRIEND a Finnish one.
        return i_2.T(
            listOfNotNull(
                ProfileMenuItem.SUBSCRIPTIONS,
                ProfileMenuItem.GIFTS,
                ProfileMenuItem.BOX.takeIf { features.isBoxEnabled },
                ProfileMenuItem.RECEIPTS.takeIf { features.isEnableReceipts && countryHelper.isDanish },
                ProfileMenuItem.LOYALTY,
                ProfileMenuItem.WALLET,
                ProfileMenuItem.NEWS,
                ProfileMenuItem.HELP,
                ProfileMenuItem.TIP_A_FRIEND.takeIf { features.isTipAFriendEnabled && countryHelper.isFinnish },
                ProfileMenuItem.LOGOUT,
            )
        )
    }

    /**
     * Any failed result maps to false.
     */
    private class SeenResultMapper : h_2<ServiceResult2<Unit>, Boolean> {
        override fun apply(it: ServiceResult2<Unit>): Boolean = it.isSuccess
    }
}
