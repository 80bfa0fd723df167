/*
 * Turns a file-scheme Uri into a File; other schemes or a null path throw
 * IllegalArgumentException.
 */
package app.uri

import android.net.Uri
import java.io.File

fun Uri.toFile(): File {
    require(scheme == "file") { "Uri lacks 'file' scheme: $this" }
    return File(requireNotNull(path) { "Uri path is null: $this" })
}
