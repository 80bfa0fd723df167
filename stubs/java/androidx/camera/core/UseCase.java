package androidx.camera.core;

/**
 * Stands in for UseCase of CameraX (androidx.camera:camera-core, not served by the registry): what
 * a bound camera's frames are used for, with the display rotation they are meant for.
 */
public abstract class UseCase {

    final int targetRotation;

    UseCase(int targetRotation) {
        this.targetRotation = targetRotation;
    }
}
