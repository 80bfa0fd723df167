package dk.lorbelio.p2p.ui.pos;

import android.bluetooth.BluetoothDevice;

import app.action.ConnectionMethod;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.pos.sdk.SdkResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PosPaymentListener {
    /**
     * The time stamp and device may be null, while the reference and connection method never are.
     */
    void onPaymentRequested(@Nullable String requestTimeStamp, int posNumber, int currency, @NotNull String reference,
                            @Nullable BluetoothDevice device, @NotNull ConnectionMethod connectionMethod);

    void onSdkResult(@NotNull SdkResult result);

    /**
     * The paymentId may be null, but the error argument is annotated non-null.
     */
    void onPaymentSubmitted(@Nullable String paymentId, @NotNull NotifyException error);
}
