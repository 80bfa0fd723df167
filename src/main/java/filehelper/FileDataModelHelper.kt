package filehelper

import dk.lorbelio.p2p.helper.model.FileDataModel
import dk.lorbelio.p2p.service.model.ServiceResult

/**
 * Turns a downloaded file into a FileDataModel: the name is the filename of the
 * Content-Disposition header and the type is the Content-Type header. A result without these
 * headers throws, which callers report as an export error.
 */
class FileDataModelHelper {

    fun toFileDataModel(result: ServiceResult.Success<ByteArray>): FileDataModel {
        val headers = checkNotNull(result.headers) { "Exported file has no headers" }
        val fileName = checkNotNull(
            headers.get("Content-Disposition")?.substringAfter("filename=", "")?.trim('"', ' ', ';')
                ?.takeIf { it.isNotEmpty() }
        ) { "Exported file has no file name" }
        val contentType = checkNotNull(headers.get("Content-Type")) { "Exported file has no content type" }
        return FileDataModel(fileName, contentType, result.data)
    }
}
