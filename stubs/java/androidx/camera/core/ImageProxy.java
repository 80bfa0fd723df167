package androidx.camera.core;

import android.media.Image;

/**
 * Stands in for ImageProxy of CameraX (androidx.camera:camera-core, not served by the registry): a
 * frame handed to an analyzer, which must close it before the next frame is handed over.
 */
public interface ImageProxy extends AutoCloseable {

    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
