package dk.lorbelio.p2p.feature.repository.profile

import dk.lorbelio.p2p.domain.profile.model.HighlightedMenuItem
import dk.lorbelio.p2p.domain.profile.model.HighlightedMenuItemListParams
import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem
import io.reactivex.Observable

interface ProfileRepository {
    /**
     * This is a suspending call that yields the whole list at once, unlike getProfileMenuItems,
     * which is a stream.
     */
    suspend fun getHighlightedMenuItems(params: HighlightedMenuItemListParams): List<HighlightedMenuItem>

    fun getProfileMenuItems(): Observable<List<ProfileMenuItem>>

    /**
     * Answers with a Boolean stream per feature id rather than a single value.
     */
    fun hasFeature(id: String): Observable<Boolean>
}
