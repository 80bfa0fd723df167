package androidx.camera.core;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Part of the CameraX stand-in (androidx.camera, not served by the registry), not a CameraX class:
 * a camera of the Android framework's camera2 API driven for a {@link Preview} and an
 * {@link ImageAnalysis}. {@link #start()} opens it and streams frames to the preview's surface and
 * the analyzer, {@link #stop()} closes it; all camera work runs on a thread of its own.
 */
public final class BoundCamera implements Camera, CameraControl, CameraInfo {

    private static final Size MAX_PREVIEW = new Size(1920, 1080);

    private final CameraManager manager;
    private final String cameraId;
    private final CameraCharacteristics characteristics;
    private final Preview preview;
    private final ImageAnalysis analysis;
    private final HandlerThread thread = new HandlerThread("CameraStandIn");
    private final Handler handler;

    private boolean started;
    private CameraDevice device;
    private CameraCaptureSession session;
    private ImageReader reader;
    private Surface previewSurface;
    private boolean torch;
    private boolean frameInFlight;

    private BoundCamera(CameraManager manager, String cameraId, CameraCharacteristics characteristics,
            Preview preview, ImageAnalysis analysis) {
        this.manager = manager;
        this.cameraId = cameraId;
        this.characteristics = characteristics;
        this.preview = preview;
        this.analysis = analysis;
        thread.start();
        handler = new Handler(thread.getLooper());
        if (preview != null) {
            preview.setOnSurfaceProviderChanged(() -> handler.post(this::requestPreviewSurface));
        }
    }

    /** The first camera facing the selector's way; IllegalArgumentException when there is none. */
    public static BoundCamera create(Context context, CameraSelector selector, UseCase... useCases) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        Preview preview = null;
        ImageAnalysis analysis = null;
        for (UseCase useCase : useCases) {
            if (useCase instanceof Preview) {
                preview = (Preview) useCase;
            } else if (useCase instanceof ImageAnalysis) {
                analysis = (ImageAnalysis) useCase;
            }
        }
        try {
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == selector.frameworkLensFacing()) {
                    return new BoundCamera(manager, id, characteristics, preview, analysis);
                }
            }
        } catch (CameraAccessException e) {
            throw new IllegalArgumentException("No available camera can be found", e);
        }
        throw new IllegalArgumentException("No available camera can be found");
    }

    public void start() {
        handler.post(() -> {
            if (started) {
                return;
            }
            started = true;
            requestPreviewSurface();
            try {
                manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                    @Override
                    public void onOpened(CameraDevice camera) {
                        if (!started) {
                            camera.close();
                            return;
                        }
                        device = camera;
                        startSession();
                    }

                    @Override
                    public void onDisconnected(CameraDevice camera) {
                        camera.close();
                        device = null;
                    }

                    @Override
                    public void onError(CameraDevice camera, int error) {
                        camera.close();
                        device = null;
                    }
                }, handler);
            } catch (CameraAccessException | SecurityException e) {
                started = false;
            }
        });
    }

    public void stop() {
        handler.post(() -> {
            started = false;
            closeSession();
            if (device != null) {
                device.close();
                device = null;
            }
        });
    }

    public void release() {
        stop();
        thread.quitSafely();
    }

    @Override
    public CameraControl getCameraControl() {
        return this;
    }

    @Override
    public CameraInfo getCameraInfo() {
        return this;
    }

    @Override
    public boolean hasFlashUnit() {
        return Boolean.TRUE.equals(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE));
    }

    @Override
    public ListenableFuture<Void> enableTorch(boolean torch) {
        handler.post(() -> {
            this.torch = torch;
            repeat();
        });
        return Futures.immediateFuture(null);
    }

    private void requestPreviewSurface() {
        if (!started || preview == null || preview.getSurfaceProvider() == null) {
            return;
        }
        Size size = choose(map() == null ? null : map().getOutputSizes(SurfaceHolder.class), MAX_PREVIEW);
        Preview.SurfaceProvider provider = preview.getSurfaceProvider();
        SurfaceRequest request = new SurfaceRequest(size, surface -> handler.post(() -> {
            previewSurface = surface;
            if (device != null) {
                startSession();
            }
        }));
        // The provider is a view, so it is asked on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> provider.onSurfaceRequested(request));
    }

    private void startSession() {
        closeSession();
        List<Surface> outputs = new ArrayList<>();
        if (previewSurface != null && previewSurface.isValid()) {
            outputs.add(previewSurface);
        }
        if (analysis != null) {
            Size size = choose(map() == null ? null : map().getOutputSizes(ImageFormat.YUV_420_888),
                    analysis.targetResolution);
            reader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.YUV_420_888, 2);
            reader.setOnImageAvailableListener(this::onImageAvailable, handler);
            outputs.add(reader.getSurface());
        }
        if (outputs.isEmpty()) {
            return;
        }
        try {
            device.createCaptureSession(outputs, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession configured) {
                    session = configured;
                    repeat();
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession failed) {
                    failed.close();
                }
            }, handler);
        } catch (CameraAccessException | IllegalArgumentException | IllegalStateException e) {
            closeSession();
        }
    }

    private void repeat() {
        if (session == null || device == null) {
            return;
        }
        try {
            CaptureRequest.Builder request = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            if (previewSurface != null && previewSurface.isValid()) {
                request.addTarget(previewSurface);
            }
            if (reader != null) {
                request.addTarget(reader.getSurface());
            }
            request.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            request.set(CaptureRequest.FLASH_MODE,
                    torch ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            session.setRepeatingRequest(request.build(), null, handler);
        } catch (CameraAccessException | IllegalArgumentException | IllegalStateException e) {
            closeSession();
        }
    }

    private void closeSession() {
        if (session != null) {
            session.close();
            session = null;
        }
        if (reader != null) {
            reader.close();
            reader = null;
        }
    }

    private void onImageAvailable(ImageReader source) {
        Image image = source.acquireLatestImage();
        if (image == null) {
            return;
        }
        Executor executor = analysis.getExecutor();
        ImageAnalysis.Analyzer analyzer = analysis.getAnalyzer();
        synchronized (this) {
            if (executor == null || analyzer == null || frameInFlight) {
                image.close();
                return;
            }
            frameInFlight = true;
        }
        int rotation = rotationDegrees(analysis.targetRotation);
        executor.execute(() -> analyzer.analyze(new FrameProxy(image, rotation)));
    }

    private int rotationDegrees(int targetRotation) {
        Integer sensor = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        int sensorDegrees = sensor == null ? 0 : sensor;
        int displayDegrees;
        switch (targetRotation) {
            case Surface.ROTATION_90: displayDegrees = 90; break;
            case Surface.ROTATION_180: displayDegrees = 180; break;
            case Surface.ROTATION_270: displayDegrees = 270; break;
            default: displayDegrees = 0;
        }
        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
            return (sensorDegrees + displayDegrees) % 360;
        }
        return (sensorDegrees - displayDegrees + 360) % 360;
    }

    private StreamConfigurationMap map() {
        return characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
    }

    /** The offered size whose pixel count is nearest the target's, either way round. */
    private static Size choose(Size[] offered, Size target) {
        if (offered == null || offered.length == 0) {
            return target;
        }
        long wanted = (long) target.getWidth() * target.getHeight();
        Size best = offered[0];
        for (Size size : offered) {
            long area = (long) size.getWidth() * size.getHeight();
            long bestArea = (long) best.getWidth() * best.getHeight();
            if (Math.abs(area - wanted) < Math.abs(bestArea - wanted)) {
                best = size;
            }
        }
        return best;
    }

    private final class FrameProxy implements ImageProxy, ImageInfo {

        private final Image image;
        private final int rotationDegrees;
        private boolean closed;

        FrameProxy(Image image, int rotationDegrees) {
            this.image = image;
            this.rotationDegrees = rotationDegrees;
        }

        @Override
        public Image getImage() {
            return image;
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public int getRotationDegrees() {
            return rotationDegrees;
        }

        @Override
        public void close() {
            synchronized (BoundCamera.this) {
                if (closed) {
                    return;
                }
                closed = true;
                image.close();
                frameInFlight = false;
            }
        }
    }
}
