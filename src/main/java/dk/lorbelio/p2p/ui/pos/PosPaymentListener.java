package dk.lorbelio.p2p.ui.pos;

import android.bluetooth.BluetoothDevice;

import app.action.ConnectionMethod;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.pos.sdk.SdkResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PosPaymentListener {
    /**
     * The POS id and device may be null, while the hardware type and connection method never are.
     * rssi and rssiThreshold are the Bluetooth readings of the terminal, 0 when not scanned.
     */
    void onPaymentRequested(@Nullable String posId, int rssi, int rssiThreshold, @NotNull String hardwareType,
                            @Nullable BluetoothDevice device, @NotNull ConnectionMethod connectionMethod);

    void onSdkResult(@NotNull SdkResult result);

    /**
     * The paymentId may be null, but the error argument is annotated non-null.
     */
    void onPaymentSubmitted(@Nullable String paymentId, @NotNull NotifyException error);
}
