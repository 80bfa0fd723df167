/*
 * Models failures when loading suggested contacts; Unknown wraps the underlying ServiceError
 * unchanged.
 */
package dk.lorbelio.p2p.feature.contactpicker.service.model

import androidx.annotation.Keep
import dk.lorbelio.p2p.service.model.ServiceError

@Keep
sealed class SuggestedContactsError {
    data class Unknown(val serviceError: ServiceError) : SuggestedContactsError()
}
