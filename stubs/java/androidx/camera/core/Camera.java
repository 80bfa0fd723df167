package androidx.camera.core;

/**
 * Stands in for Camera of CameraX (androidx.camera:camera-core, not served by the registry): a
 * camera bound to a lifecycle, with its controls and facts.
 */
public interface Camera {

    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
