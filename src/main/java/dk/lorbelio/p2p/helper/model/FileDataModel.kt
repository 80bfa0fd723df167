/*
 * Holds a file's name, content type and raw bytes, with equality and hashing based on the array's
 * contents.
 */
package dk.lorbelio.p2p.helper.model

data class FileDataModel(val fileName: String, val contentType: String, val data: ByteArray) {

    // Compares the byte array by content instead of by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileDataModel

        if (fileName != other.fileName) return false
        if (contentType != other.contentType) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    /**
     * Combines the fields with multiplier 31 and uses contentHashCode, so instances that compare
     * equal also get equal hashes.
     */
    override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + data.contentHashCode()
        return result
    }
}
