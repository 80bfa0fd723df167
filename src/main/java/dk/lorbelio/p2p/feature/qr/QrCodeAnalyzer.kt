package dk.lorbelio.p2p.feature.qr

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber

/**
 * Turns detected barcode values into a flow. Every frame is closed once its scan finishes, so the
 * camera can send the next frame.
 */
class QrCodeAnalyzer(
    private val barcodeScanner: BarcodeScanner
) : ImageAnalysis.Analyzer {
    /**
     * BUFFERED lets the scanner callback hand over codes without waiting for the collector. trySend
     * only drops a value when the buffer is full.
     */
    val results = Channel<String>(BUFFERED)
    val scannedCodes: Flow<String> = results.receiveAsFlow()

    @SuppressLint("UnsafeExperimentalUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        try {
            val mediaImage = imageProxy.image
            val rotation = imageProxy.imageInfo.rotationDegrees

            mediaImage?.let {
                val inputImage = InputImage.fromMediaImage(it, rotation)
                barcodeScanner
                    .process(inputImage)
                    .addOnSuccessListener { qrCodes ->
                        try {
                            qrCodes.forEach { barcode ->
                                barcode.rawValue?.let { result ->
                                    // Channel is BUFFERED, so this should not fail unless if it has been closed
                                    results.trySend(result)
                                }
                            }
                        } catch (close: ClosedSendChannelException) {
                            // No need to log, this will happen if a code was scanned and the
                            // channel is closed while still scanning last image
                        } catch (e: Exception) {
                            Timber.d(e)
                        } finally {
                            // Runs on every success path, including a closed channel, so the frame
                            // is always released.
                            imageProxy.close()
                        }
                    }
                    .addOnFailureListener { e ->
                        Timber.d(e)
                        imageProxy.close()
                        // Closing with e makes the scannedCodes flow throw e in its collector.
                        results.close(e)
                    }
            } ?: imageProxy.close()
        } catch (e: Exception) {
            Timber.d(e)
            imageProxy.close()
            results.close(e)
        }
    }

    /**
     * Closing the channel first means a frame still being processed fails its offer and is dropped
     * quietly.
     */
    fun stop() {
        with(results) {
            close()
            barcodeScanner.close()
        }
    }
}
