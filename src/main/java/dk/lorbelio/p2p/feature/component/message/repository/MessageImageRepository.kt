/*
 * Uploads a receipt's images, given as strings, and returns an upload outcome.
 */
package dk.lorbelio.p2p.feature.component.message.repository

import dk.lorbelio.p2p.feature.component.message.repository.model.UploadMessageImage

interface MessageImageRepository {
    suspend fun uploadImage(receiptId: String, images: List<String>): UploadMessageImage
}
