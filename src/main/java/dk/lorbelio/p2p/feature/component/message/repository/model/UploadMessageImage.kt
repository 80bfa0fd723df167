/*
 * Holds the outcome of uploading a message image: either a service error or the new image's id.
 */
package dk.lorbelio.p2p.feature.component.message.repository.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class UploadMessageImage {
    data class Error(
        val serviceError: ServiceError
    ) : UploadMessageImage()

    data class Success(
        val imageId: String
    ) : UploadMessageImage()
}
