/*
 * Turns the highlighted-menu responses from the service into domain menu items and builds the
 * profile menu list, with some entries gated by feature flags and region. Highlights are fetched
 * in a suspend call, where a failed fetch yields an empty list. The menu list and the
 * participation check are returned as RxJava Observables. The menu list reads its flags once per
 * call.
 */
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
import io.reactivex.Observable
import io.reactivex.functions.Function

class ProfileRepositoryImpl(
    private val features: FeatureFlags,
    private val service: HighlightedMenuItemsService,
    private val countryHelper: RegionConfig
) : ProfileRepository {

    /**
     * Maps each response key to its menu item and carries the response id over as highlightId.
     * Because this when is an expression with no else branch, the compiler requires it to cover
     * every key value. HELP and LOGOUT are never produced here.
     */
    private fun toHighlightedMenuItem(response: HighlightedMenuResponse): HighlightedMenuItem = when (response.key) {
        ProfileMenuHighlightKeys.MENU_RECURRING -> HighlightedMenuItem(
            profileMenuItem = ProfileMenuItem.SUBSCRIPTIONS, highlightId = response.id
        )
        ProfileMenuHighlightKeys.MENU_GIFTS -> HighlightedMenuItem(
            profileMenuItem = ProfileMenuItem.GIFTS, highlightId = response.id
        )
        ProfileMenuHighlightKeys.MENU_RECEIPTS -> HighlightedMenuItem(
            profileMenuItem = ProfileMenuItem.RECEIPTS, highlightId = response.id
        )
        ProfileMenuHighlightKeys.MENU_LOYALTY -> HighlightedMenuItem(
            profileMenuItem = ProfileMenuItem.LOYALTY, highlightId = response.id
        )
        ProfileMenuHighlightKeys.MENU_WALLET_TITLE -> HighlightedMenuItem(
            profileMenuItem = ProfileMenuItem.WALLET, highlightId = response.id
        )
        ProfileMenuHighlightKeys.MENU_NEWS -> HighlightedMenuItem(
            profileMenuItem = ProfileMenuItem.NEWS, highlightId = response.id
        )
        ProfileMenuHighlightKeys.MENU_BOX -> HighlightedMenuItem(
            profileMenuItem = ProfileMenuItem.BOX, highlightId = response.id
        )
        ProfileMenuHighlightKeys.MENU_TIP_A_FRIEND -> HighlightedMenuItem(
            profileMenuItem = ProfileMenuItem.TIP_A_FRIEND, highlightId = response.id
        )
    }

    override suspend fun getHighlightedMenuItems(params: HighlightedMenuItemListParams): List<HighlightedMenuItem> {
        // A Failure is not passed on. It becomes an empty menus list, so callers get an empty list
        // and cannot tell an error apart from having no highlights.
        val data = when (val result = service.fetchHighlightedMenuItems(params)) {
            is ServiceResult.Success -> result.data
            is ServiceResult.Failure -> HighlightedMenuItemsResponse(menus = emptyList())
        }
        // The result keeps the response's order and any duplicate keys.
        return data.menus.map { toHighlightedMenuItem(it) }
    }

    /**
     * This does not look up a feature. It posts the campaign participation for id and returns whether that
     * call succeeded.
     */
    override fun hasFeature(id: String): Observable<Boolean> {
        // Each emitted result is reduced to its isSuccess flag. An error raised by the Observable
        // itself is not caught here and reaches the subscriber.
        return service.observeHighlightedMenuItems(id)
            .map(SeenResultMapper())
    }

    override fun getProfileMenuItems(): Observable<List<ProfileMenuItem>> {
        // listOfNotNull drops every entry whose takeIf condition is false, and the others keep
        // this order. For example, with tip-a-friend enabled but a non-Finnish region, HELP is
        // followed directly by LOGOUT. Observable.just emits this one list and completes.
        return Observable.just(
            listOfNotNull(
                ProfileMenuItem.SUBSCRIPTIONS,
                ProfileMenuItem.GIFTS,
                ProfileMenuItem.BOX.takeIf { features.isOccasionsOnIntrepidEnabled() },
                ProfileMenuItem.RECEIPTS.takeIf { features.isLocalReceiptsEnabled && countryHelper.isDanish },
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
     * The map operator takes this mapper as an RxJava Function.
     */
    private class SeenResultMapper : Function<ServiceResult2<Unit>, Boolean> {
        override fun apply(it: ServiceResult2<Unit>): Boolean = it.isSuccess
    }
}
