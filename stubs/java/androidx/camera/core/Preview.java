package androidx.camera.core;

/**
 * Stands in for Preview of CameraX (androidx.camera:camera-core, not served by the registry): shows
 * the camera's frames on the surface that its {@link SurfaceProvider} gives.
 */
public final class Preview extends UseCase {

    /** Gives the surface that a preview draws on. */
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    private SurfaceProvider surfaceProvider;
    private Runnable onSurfaceProviderChanged;

    private Preview(int targetRotation) {
        super(targetRotation);
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        if (onSurfaceProviderChanged != null) {
            onSurfaceProviderChanged.run();
        }
    }

    SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    void setOnSurfaceProviderChanged(Runnable listener) {
        this.onSurfaceProviderChanged = listener;
    }

    public static final class Builder {

        private int targetRotation;

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public Preview build() {
            return new Preview(targetRotation);
        }
    }
}
