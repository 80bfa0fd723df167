package androidx.camera.core;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Stands in for CameraSelector of CameraX (androidx.camera:camera-core, not served by the
 * registry): which way the camera to bind must face.
 */
public final class CameraSelector {

    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;

    private final int lensFacing;

    private CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    /** The framework's CameraCharacteristics.LENS_FACING value that matches. */
    int frameworkLensFacing() {
        return lensFacing == LENS_FACING_FRONT
                ? CameraCharacteristics.LENS_FACING_FRONT
                : CameraCharacteristics.LENS_FACING_BACK;
    }

    public static final class Builder {

        private int lensFacing = LENS_FACING_BACK;

        public Builder requireLensFacing(int lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector(lensFacing);
        }
    }
}
