package androidx.camera.core;

/**
 * Stands in for ImageInfo of CameraX (androidx.camera:camera-core, not served by the registry):
 * how far a frame must be turned clockwise to stand upright on the target rotation.
 */
public interface ImageInfo {

    int getRotationDegrees();
}
