package dk.lorbelio.p2p.utils.log

import android.content.Context
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * A log tree which logs to a file on the device.
 * Log files are stored in a "logs" directory which is part of this app's cache directory.
 * When the current file grows beyond the size limit it is moved to a previous file and a new one is started.
 */
class FileTree(context: Context) : Timber.DebugTree() {

    companion object

    /**
     * SimpleDateFormat is not thread-safe. It is only used on the single log thread.
     */
    private val sDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

    /**
     * 1,048,576 bytes. With one previous file kept, disk use stays near 2 MB.
     */
    private val maxFileBytes = 1 * 1024 * 1024 // 1 MB

    /**
     * A single thread runs writes in launch order, so writer use and rotation never overlap.
     */
    private val logScope = Executors.newFixedThreadPool(1).asCoroutineDispatcher()

    private val currentFile: File
    private val previousFile: File
    private var writer: FileWriter? = null

    init {
        val baseDir = File(context.cacheDir, "logs")
        // The result is ignored. If the directory cannot be made, writer stays null and every
        // write is skipped.
        baseDir.mkdir()
        currentFile = File(baseDir, "current.log")
        previousFile = File(baseDir, "previous.log")

        // Open write stream
        try {
            // Append mode keeps entries from earlier runs. On failure writer stays null and writes
            // become no-ops.
            writer = FileWriter(currentFile, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Launches an async write to the file. This function schedules the writes one after another due to the fact
     * that the writer is necessary as a shared resource.
     */
    private fun writeToFile(tag: String, message: String) {
        // Note that the [GlobalScope] below is safe as this writes to a file which isn't related to
        // the UI in any way
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(logScope) {
            // Checked before writing, so the current file can exceed the limit by one entry.
            rotateFileIfNeeded()
            try {
                writer
                    ?.append("\u0002")
                    ?.append(sDateFormat.format(Date()))
                    ?.append(" $tag: ")
                    ?.append(message)
                    ?.append("\n")
                    ?.flush()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun rotateFileIfNeeded() {
        try {
            if (currentFile.length() > maxFileBytes) {
                // Close write stream
                try {
                    writer?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // Clear old file
                if (previousFile.exists()) {
                    previousFile.delete()
                }
                // Rename current to old
                currentFile.renameTo(previousFile)
                // Open new write stream
                try {
                    // Not append mode: the new current file starts empty.
                    writer = FileWriter(currentFile)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Priority and throwable are not written. Timber has already appended any stack trace to
     * message.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val tagVal = tag ?: ""
        try {
            // launch returns at once. Write errors are caught inside the coroutine, not here.
            writeToFile(tagVal, message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
