package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stands in for CameraControl of CameraX (androidx.camera:camera-core, not served by the registry):
 * switches the torch of a bound camera.
 */
public interface CameraControl {

    ListenableFuture<Void> enableTorch(boolean torch);
}
