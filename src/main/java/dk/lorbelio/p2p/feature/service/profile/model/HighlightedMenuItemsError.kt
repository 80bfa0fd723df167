/*
 * Failure type for the highlight fetch; its one case wraps the service error.
 */
package dk.lorbelio.p2p.feature.service.profile.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class HighlightedMenuItemsError {
    data class Unknown(val serviceError: ServiceError): HighlightedMenuItemsError()
}
