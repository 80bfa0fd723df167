/*
 * A POS screen's retry, cancel and scanned-token callbacks, plus access to its scanner.
 */
package dk.lorbelio.p2p.ui.pos;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

public interface PosView {

    void onRetry();
    void onCancel();

    void onScanResult(@NotNull Uri token);

    @NotNull
    PosScanner getPicker();
}
