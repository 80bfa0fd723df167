package androidx.camera.core;

import android.util.Size;
import android.view.Surface;

/**
 * Stands in for SurfaceRequest of CameraX (androidx.camera:camera-core, not served by the
 * registry): a preview's request for the surface to draw camera frames on, at a resolution.
 */
public final class SurfaceRequest {

    interface Receiver {
        void onSurface(Surface surface);
    }

    private final Size resolution;
    private final Receiver receiver;

    SurfaceRequest(Size resolution, Receiver receiver) {
        this.resolution = resolution;
        this.receiver = receiver;
    }

    public Size getResolution() {
        return resolution;
    }

    public void provideSurface(Surface surface) {
        receiver.onSurface(surface);
    }
}
