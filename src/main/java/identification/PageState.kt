/*
 * Lists nine singleton page states: a plain and a dated variant for each of four identification
 * kinds, plus Rejected. resolvePageState chooses one and buildPageData maps it to a Configuration.
 */
package identification

internal sealed class PageState {
    object MissingAddress : PageState()
    object MissingAddressWithLevel : PageState()
    object NemIdWithLevel : PageState()
    object NemId : PageState()
    object TupasWithLevel : PageState()
    object Tupas : PageState()
    object Rejected : PageState()
    object FullIdWithLevel : PageState()
    object FullId : PageState()
}
