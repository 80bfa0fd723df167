/*
 * Receipt image slot that moves through three states: a picture button while empty, a square
 * progress bar showing the image while it uploads, and a delete button once the upload succeeds.
 * Tapping the button goes through pickImageWithPermissions. That method requests storage and
 * camera permissions via the fragment from setFragment, or hands off to PhotoAttachHelper when
 * both are granted. The helper's attach callback switches to the progress state and notifies the
 * ImagePickerListener. The caller then runs uploadImage, whose callbacks update the progress, show
 * the delete button, or fall back to the picture button. The constructor casts its context to
 * Activity.
 */
package dk.lorbelio.p2p.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.buildinfo.BuildEnvironmentChecker;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.helper.PermissionHelper;
import dk.lorbelio.p2p.service.PosPaymentService;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.ReceiptImageResult;
import dk.lorbelio.p2p.ui.utils.bitmaps.BitmapCodec;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.p2p.widget.squareprogressbar.PercentStyle;
import dk.lorbelio.p2p.widget.squareprogressbar.SquareProgressBar;

import com.obnefen.tmf.core.service.ServiceResult2;

import java.util.List;

public class ReceiptImageUploadView extends FrameLayout {

    private ImageButton pictureButton;
    private SquareProgressBar progressBar;
    private ImageView deleteButton;

    private BuildEnvironmentChecker versionHelper;

    private Fragment fragment;
    private Context context;
    private PhotoAttachHelper imagePicker;

    /**
     * May be null. Every callback checks it before use.
     */
    private ImagePickerListener listener;
    private String hexColor;

    /**
     * Callbacks to the owner. onError gets a message and a null throwable for attach errors, and
     * two nulls for upload errors.
     */
    public interface ImagePickerListener {

        void onImagePicked(Bitmap bitmap, Uri source);

        void onImageUploaded(Bitmap bitmap, String imageId);

        void onError(String message, Throwable e);

        void onImageRemoved();
    }

    public ReceiptImageUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initViews();
    }

    private void resetToPlaceholder() {
        // Acts only while the delete button is visible, that is after a successful upload or
        // setSelectedImage. In any other state the view is left as is and onImageRemoved is not
        // sent.
        if (deleteButton.getVisibility() != VISIBLE) {
            return;
        }

        progressBar.setProgress(0);
        progressBar.setVisibility(GONE);
        deleteButton.setVisibility(GONE);
        pictureButton.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onImageRemoved();
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_receipt_image_upload, this);
        progressBar = findViewById(R.id.square_progress);
        pictureButton = findViewById(R.id.picture_button);
        deleteButton = findViewById(R.id.delete);

        // During construction hexColor has not been set yet, so the accent color is used. An
        // opaque color such as 0xFF2196F3 becomes "#ff2196f3", which Color.parseColor reads as
        // #AARRGGBB.
        String themeColorHex = hexColor;

        if (TextUtils.isEmpty(themeColorHex)) {
            themeColorHex = "#" + Integer.toHexString(ContextCompat.getColor(getContext(), R.color.accent));
        }

        setHexColor(themeColorHex);

        // A context that is not an Activity makes this cast throw ClassCastException.
        imagePicker = new PhotoAttachHelper((Activity) getContext());
        imagePicker.setListener(new PhotoAttachHelper.PhotoAttachListener() {

            @Override
            public void onImageAttached(Bitmap bitmap, Uri source) {
                // Switches from the button to the progress bar, which shows the picked image in an
                // indeterminate state until upload progress or the result arrives.
                pictureButton.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(0);
                progressBar.setImageScaleType(ImageView.ScaleType.FIT_XY);
                progressBar.setClearOnHundred(true);
                progressBar.setIndeterminate(true);
                progressBar.setWidth(2);

                PercentStyle ps = new PercentStyle(Paint.Align.CENTER, DateAmountFormatter.dpToPx(14), true);
                ps.setTextColor(ContextCompat.getColor(getContext(), R.color.text_white));
                progressBar.setPercentStyle(ps);
                progressBar.setImageBitmap(bitmap);

                if (listener != null) {
                    listener.onImagePicked(bitmap, source);
                }
            }

            @Override
            public void onAttachError(String error) {
                if (listener != null) {
                    listener.onError(error,null);
                }
            }

        });

        pictureButton.setOnClickListener(b -> onPictureButtonClick(b));
        progressBar.setOnClickListener(b -> onProgressBarClick(b));
        deleteButton.setOnClickListener(b -> onDeleteButtonClick(b));
    }

    private void onPictureButtonClick(View v) {
        pickImageWithPermissions();
    }

    private void onProgressBarClick(View v) {
        // If hasImage is true, this tries to reset, but the reset returns early while the delete
        // button is hidden, so a tap during an upload changes nothing.
        if (progressBar.hasImage()) {
            resetToPlaceholder();
        } else {
            showImageOptionsDialog();
        }
    }

    private void onDeleteButtonClick(View v) {
        // Same handling as a tap on the progress bar.
        if (progressBar.hasImage()) {
            resetToPlaceholder();
        } else {
            showImageOptionsDialog();
        }
    }

    private void setUploadProgress(int progress) {
        // Values of 100 or more are ignored here. Only onSuccessResult sets 100, so the bar does
        // not show completion before the server has answered.
        if (progress < 100) {
            progressBar.setProgress(progress);
        }
    }

    private void pickImageWithPermissions() {
        PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
        boolean hasStoragePermission = permissionHelper.isPermissionGranted(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean hasCameraPermission = permissionHelper.isPermissionGranted(getContext(), Manifest.permission.CAMERA);

        // Request codes 6, 4 and 3 mark a request for both permissions, storage only, or camera
        // only. Picking starts in this call only when both permissions are already granted.
        if (!hasStoragePermission && !hasCameraPermission) {
            permissionHelper.requestPermissions(fragment, 6, context.getString(R.string.android_missing_permission_camera_storage_message), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else if (!hasStoragePermission) {
            permissionHelper.requestPermissions(fragment, 4, context.getString(R.string.android_missing_permission_storage_message), Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if (!hasCameraPermission) {
            permissionHelper.requestPermissions(fragment, 3, context.getString(R.string.android_missing_permission_camera_message), Manifest.permission.CAMERA);
        } else {
            imagePicker.pickImage();
        }
    }

    private void showImageOptionsDialog() {
        // The context is set in the constructor. Without it no dialog can be built.
        if (context == null) {
            return;
        }

        new AlertDialog.Builder(context).setTitle(R.string.add_image_to_receipt_title).setPositiveButton(R.string.new_user_image_selector_choose_new_existing,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pickImageWithPermissions();
                    }

                }).setNegativeButton(R.string.new_user_image_selector_remove_existing,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetToPlaceholder();
                    }

                }).create().show();
    }

    public PhotoAttachHelper getImagePicker() {
        return imagePicker;
    }

    public void uploadImage(final Bitmap bitmap, Fragment f, List<String> tags) {
        // The bitmap is encoded to a string before the request. The request sends that string with
        // the tags and reports progress through setUploadProgress.
        final String bitmapStr = BitmapCodec.encodeBitmap(bitmap);

        PosPaymentService.getInstance().requestReceiptImage(new FragmentCallback<ReceiptImageResult>(f) {

            @Override
            public void onFinally() {
            }

            @Override
            public void onErrorResult(ServiceResult2<ReceiptImageResult> result) {
                // Restores the empty state directly instead of through resetToPlaceholder, so
                // onImageRemoved is not sent. The listener gets onError(null, null).
                pictureButton.setVisibility(VISIBLE);
                progressBar.setProgress(0);
                progressBar.setVisibility(GONE);
                deleteButton.setVisibility(GONE);

                if (listener != null) {
                    listener.onError(null,null);
                }
            }

            @Override
            public void onSuccessResult(ServiceResult2<ReceiptImageResult> result) {
                // Marks the bar as complete and determinate. The delete button is shown last,
                // which also enables resetToPlaceholder for later taps.
                progressBar.setProgress(100);
                progressBar.setIndeterminate(false);

                if (listener != null) {
                    listener.onImageUploaded(bitmap, result.getData().getImageId());
                }

                deleteButton.setVisibility(VISIBLE);
            }

        }, bitmapStr, tags, progress -> setUploadProgress(progress));
    }

    public void setFragment(Fragment f) {
        this.fragment = f;
    }

    /**
     * The value is stored before parsing. Color.parseColor throws IllegalArgumentException for
     * text it cannot read. The bar takes the string, while both icons are tinted with the parsed
     * int.
     */
    public void setHexColor(String hex) {
        this.hexColor = hex;

        int c = Color.parseColor(hex);
        progressBar.setColor(hex);
        deleteButton.setColorFilter(c, PorterDuff.Mode.SRC_ATOP);
        pictureButton.setColorFilter(c, PorterDuff.Mode.SRC_ATOP);
    }

    public void setListener(ImagePickerListener listener) {
        this.listener = listener;
    }

    /**
     * Shows an image without uploading it or notifying the listener. The delete button is visible
     * at once, so the image can be removed.
     */
    public void setSelectedImage(Bitmap bitmap) {
        pictureButton.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        deleteButton.setVisibility(VISIBLE);
        progressBar.setWidth(2);
        progressBar.setIndeterminate(false);
        progressBar.setImageBitmap(bitmap);
    }

    public void setVersionHelper(BuildEnvironmentChecker versionHelper) {
        this.versionHelper = versionHelper;
    }

}
