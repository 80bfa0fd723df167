package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;

/**
 * Stands in for ImageAnalysis of CameraX (androidx.camera:camera-core, not served by the registry):
 * hands the camera's frames, one at a time, to an analyzer on its executor; frames that come while
 * the analyzer still holds one are dropped.
 */
public final class ImageAnalysis extends UseCase {

    /** Looks at one frame and closes it when done. */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    final Size targetResolution;
    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis(int targetRotation, Size targetResolution) {
        super(targetRotation);
        this.targetResolution = targetResolution;
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    synchronized Executor getExecutor() {
        return executor;
    }

    synchronized Analyzer getAnalyzer() {
        return analyzer;
    }

    public static final class Builder {

        private int targetRotation;
        private Size targetResolution = new Size(640, 480);

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            this.targetResolution = resolution;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(targetRotation, targetResolution);
        }
    }
}
