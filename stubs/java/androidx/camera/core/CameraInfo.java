package androidx.camera.core;

/**
 * Stands in for CameraInfo of CameraX (androidx.camera:camera-core, not served by the registry):
 * what a bound camera offers.
 */
public interface CameraInfo {

    boolean hasFlashUnit();
}
