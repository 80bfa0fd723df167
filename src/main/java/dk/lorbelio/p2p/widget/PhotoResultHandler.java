/*
 * Handles activity results for a picture flow without starting activities itself. A picked or
 * camera image is passed to onImageToCrop together with a cache output Uri and a maximum width, so
 * the caller can start cropping, and a finished crop is loaded as a Bitmap for onBitmapReady. The
 * callback must be set first, because several paths call it without a null check.
 */
package dk.lorbelio.p2p.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.soundcloud.android.crop.Crop;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;

public class PhotoResultHandler {
    private PhotoResultListener callback;

    private void handleCropUri(Uri data, Context context) {

        // A missing source is reported as onError with no Throwable.
        if (data == null) {
            callback.onError(null);
            return;
        }

        Uri output = Uri.fromFile(new File(context.getCacheDir(), "cropped"));

        // The width is only passed to the callback; nothing here enforces it.
        int maxWidth = 300;

        callback.onImageToCrop(data, output, maxWidth);
    }

    /**
     * Loads the crop output Uri from the intent as a Bitmap and does nothing if no callback is
     * set.
     */
    private void handleCameraResult(Intent intent, Context context) {
        if (callback != null) {
            Uri imageUri = Crop.getOutput(intent);

            try {
                Bitmap image = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);

                Timber.i("Image W: %s", image.getWidth());
                Timber.i("Image H: %s", image.getHeight());

                callback.onBitmapReady(image);
            } catch (IOException e) {
                callback.onError(e);
            }
        }
    }

    /**
     * For a picked image the intent's data wins over cameraImageUri; if both are missing nothing
     * is reported, but the request still counts as handled.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent, Context context, Uri cameraImageUri) {

        boolean result = false;

        if (resultCode == Activity.RESULT_OK) {

            // cropped image is ready
            if (requestCode == Crop.REQUEST_CROP) {
                if (intent != null) {
                    handleCameraResult(intent, context);
                } else {
                    callback.onError(null);
                }
                result = true;
            }

            // image picked, it is cropped next
            if (requestCode == 9161) {
                if (intent != null && intent.getData() != null) {
                    handleCropUri(intent.getData(), context);
                } else if (cameraImageUri != null) {
                    handleCropUri(cameraImageUri, context);
                }
                result = true;
            }
        }

        return result;
    }

    public void setListener(PhotoResultListener callback) {
        this.callback = callback;
    }

    public interface PhotoResultListener {
        void onBitmapReady(Bitmap bitmap);
        void onError(Throwable e);
        void onImageToCrop(Uri sourceUri, Uri outputUri, int maxWidth);
    }
}
