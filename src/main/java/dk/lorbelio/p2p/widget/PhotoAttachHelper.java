/*
 * Runs a photo attach flow for an Activity: a picked file, a camera shot or a URI from the picker
 * is cropped with the Crop library to 16:9 at no more than 880x495, and the cropped bitmap goes to
 * the PhotoAttachListener. The Activity has to forward its onActivityResult here, and the return
 * value says whether the request code was one of those handled. pendingPhotoPath must be set
 * before the camera result arrives. Problems are reported through onAttachError as a localized
 * message, so the listener should be set before any result comes in.
 */
package dk.lorbelio.p2p.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.soundcloud.android.crop.Crop;

import dk.lorbelio.mobilepay.R;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class PhotoAttachHelper {

    /**
     * Package-private so the caller can set the camera's target file before launching it; it is
     * read only when the camera result comes back.
     */
    String pendingPhotoPath;
    private PhotoAttachListener listener;
    private Activity activity;

    public PhotoAttachHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The listener is used here without a null check, unlike in handleCropResult.
     */
    private void startCrop(Uri source) {
        if (source == null) {
            listener.onAttachError(activity.getString(R.string.error_generic_error));
            return;
        }

        // Every crop writes to the same cache file, replacing the previous one.
        Uri output = Uri.fromFile(new File(activity.getCacheDir(), "cropped"));
        Crop.of(source, output)
            .withAspect(16, 9)
            .withMaxSize(880, 495)
            .start(activity);
    }

    /**
     * With no listener this does nothing; otherwise the cropped file is loaded through the content
     * resolver and an IOException becomes a generic error.
     */
    private void handleCropResult(Intent data) {
        if (listener != null) {
            Uri imageUri = Crop.getOutput(data);
            try {
                Bitmap image = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), imageUri);

                Timber.i("Image W: " + image.getWidth());
                Timber.i("Image H: " + image.getHeight());

                listener.onImageAttached(image, imageUri);
            } catch (IOException e) {
                listener.onAttachError(activity.getString(R.string.error_generic_error));
            }
        }
    }

    /**
     * The three request branches are separate ifs; each one returns true once it has run, even
     * when it reported an error, while any other result code returns false.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

        boolean result = false;
        if (resultCode == Activity.RESULT_OK) {

            // photo taken into pendingPhotoPath
            if (requestCode == 9) {
                // A missing pendingPhotoPath makes new File throw, which is caught here and
                // reported as an error.
                try {
                    Uri imageUri = Uri.fromFile(new File(pendingPhotoPath));
                    startCrop(imageUri);
                } catch (Exception e) {
                    listener.onAttachError(activity.getString(R.string.error_generic_error));
                }
                result = true;
            }

            // cropped image is ready
            if (requestCode == 6709) {
                if (data != null) {
                    handleCropResult(data);
                } else {
                    listener.onAttachError(activity.getString(R.string.error_generic_error));
                }
                result = true;
            }

            // photo selected from a file or an URI
            if (requestCode == 9162) {

                // A null intent reports nothing, yet the request still counts as handled.
                if (data != null) {
                    // Sources are tried in order: the first entry of a selected-photos list, then
                    // a URI string extra, then the intent's own data, which startCrop reports as
                    // an error when it is null.
                    if (data.hasExtra("SELECTED_PHOTOS")) {
                        List<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        // Only the first selected path is used; an empty list or an empty first
                        // path is an error.
                        if (!selectedPhotos.isEmpty() && !TextUtils.isEmpty(selectedPhotos.get(0))) {
                            File attachFile = new File(selectedPhotos.get(0));
                            if (attachFile.exists()) {
                                Uri imageUri = Uri.fromFile(attachFile);
                                startCrop(imageUri);
                            } else {
                                listener.onAttachError(activity.getString(R.string.error_generic_error));
                            }
                        } else {
                            listener.onAttachError(activity.getString(R.string.error_generic_error));
                        }
                    } else if (data.hasExtra("KEY_FLICKR_PHOTO")) {
                        String imageUriString = data.getStringExtra("KEY_FLICKR_PHOTO");
                        if (!TextUtils.isEmpty(imageUriString)) {
                            Uri imageUri = Uri.parse(imageUriString);
                            startCrop(imageUri);
                        } else {
                            listener.onAttachError(activity.getString(R.string.error_generic_error));
                        }
                    } else {
                        startCrop(data.getData());
                    }
                }
                result = true;
            }
        } else if (resultCode == 404) {

            // This branch reads the intent without checking it for null and expects a Throwable in
            // the "error" extra; an OutOfMemoryError gets its own message.
            Throwable error = (Throwable) data.getSerializableExtra("error");

            if (error instanceof OutOfMemoryError) {
                listener.onAttachError(activity.getString(R.string.error_image_attach_out_of_memory));
            } else {
                listener.onAttachError(activity.getString(R.string.error_generic_error));
            }
        }
        return result;
    }

    /**
     * Opens the Crop library's image picker from the activity; the choice comes back through
     * onActivityResult.
     */
    public void pickImage() {
        Crop.pickImage(activity);
    }

    public void setListener(PhotoAttachListener listener) {
        this.listener = listener;
    }

    public interface PhotoAttachListener {
        void onImageAttached(Bitmap image, Uri imagePath);
        void onAttachError(String description);
    }
}
