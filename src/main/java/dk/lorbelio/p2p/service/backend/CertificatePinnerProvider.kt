package dk.lorbelio.p2p.service.backend

import android.widget.Toast
import app.buildinfo.BuildEnvironmentChecker
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.utils.DateUtils
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

/**
 * Provides the certificate pinner for the current build environment.
 * Toasts informing about expiring certificates are shown here too.
 */
class CertificatePinnerProvider(private val versionHelper: BuildEnvironmentChecker) {

    companion object

    /**
     * Shows certificate expiry warnings.
     * */
    private fun showExpiryWarnings() {
        // One toast covers all three dates; it shows if any of them falls within
        // DateUtils.defaultDays.
        if (isDateBefore("21/08/2026") ||
                isDateBefore("18/02/2029") ||
                isDateBefore("08/03/2022")
        ) {
            Toast.makeText(
                BaseApplication.getInstance().getLocalizedContext(),
                "Intrepid certificate will expire in less than 30 days!",
                Toast.LENGTH_LONG
            ).show()
        }

        if (isDateBefore("09/09/2021")) {
            Toast.makeText(
                BaseApplication.getInstance().getLocalizedContext(),
                "POS WebSocket certificate will expire in less than 30 days!",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Parsing uses DateUtils.datePattern, so the literals above must match that pattern.
     */
    private fun isDateBefore(date: String) =
        DateUtils.isWithinDays(DateUtils.parseDate(date, DateUtils.datePattern), DateUtils.defaultDays)

    /**
     * Adds pins to [CertificatePinner.Builder].
     *
     * @param pinnerBuilder instance of [CertificatePinner.Builder] to which pins should be added
     */
    private fun addPins(pinnerBuilder: CertificatePinner.Builder) {
        // ***** TLS PINNING *****
        // For the server certificate, we use SHA-256 public key pinning

        if (versionHelper.isProdServer()) {
            // Each host gets three pins. A connection succeeds when any certificate in its chain
            // matches one of them, so pins can be rotated one at a time.
            pinnerBuilder.apply {
                add("api.wallet.example", "sha256/cGuxAXyFXFkWm61cF4HPWX8S0srS9j0aSqN0k4AP+4A=")
                add("api.wallet.example", "sha256/86fLIetopQLDNxFZ0uMI66Xpl1pFgLlHHn9v6kT0i4I=")
                add("api.wallet.example", "sha256/N096Ylf7/OrJC605twzHsJsHwlF6YUmvicOg9USr98Y=")
                add("posws.wallet.example", "sha256/cGuxAXyFXFkWm61cF4HPWX8S0srS9j0aSqN0k4AP+4A=")
                add("posws.wallet.example", "sha256/86fLIetopQLDNxFZ0uMI66Xpl1pFgLlHHn9v6kT0i4I=")
                add("posws.wallet.example", "sha256/xVrfAuWyw5k8kXJYRBjouh99nQEWlc/SESyNJTGlfhM=")
            }

        }
    }

    /**
     * Applies pinning to passed client.
     *
     * It decides which pins are should be added by itself.
     *
     * @param client [OkHttpClient.Builder] to which pinner should be applied
     */
    fun applyPinning(client: OkHttpClient.Builder) {
        // The pinner must be built and set before the client is built, or the client uses no
        // pinning.
        val pinnerBuilder = CertificatePinner.Builder()
        addPins(pinnerBuilder)
        client.certificatePinner(
            pinnerBuilder.build()
        )
        // Warnings appear only in debug-only builds, after the pinner is set.
        if (versionHelper.isDebugOnly()) {
            showExpiryWarnings()
        }
    }

    /**
     * Creates certificate pinner with all the pins
     *
     * @return pinner which should be added
     */
    fun createCertificatePinner(): CertificatePinner {
        // Here the warnings are shown before the pinner is built.
        if (versionHelper.isDebugOnly()) {
            showExpiryWarnings()
        }

        val pinnerBuilder = CertificatePinner.Builder()
        addPins(pinnerBuilder)
        return pinnerBuilder.build()
    }
}
