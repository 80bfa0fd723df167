/*
 * Shares content from the app through the Android share chooser. Raw bytes and rendered views are
 * written to a "shared" folder under the external cache directory and handed out as content URIs
 * from a FileProvider whose authority is the package name plus ".provider"; plain text goes
 * straight into the intent. View sharing captures a bitmap, through a callback on API 26 and above
 * and synchronously below, encodes it as PNG and sends it. The receipt helpers work through
 * ReceiptView, showing or hiding the transaction-details area around the capture and setting it
 * back afterwards, with an optional dialog letting the user choose.
 */
package dk.lorbelio.p2p.widget.receipt;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import kotlin.Unit;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.helper.ActivityLauncher;
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException;
import dk.lorbelio.p2p.helper.BitmapUtils;
import dk.lorbelio.p2p.helper.ImageHelper2Kt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public class ReceiptSharer {

    /**
     * Writes the bytes under the given name, replacing any earlier file of that name, then opens
     * an untitled chooser for an ACTION_SEND carrying the file's content URI. Any null argument
     * makes the call a silent no-op, while I/O failures while writing propagate to the caller.
     */
    public static void shareBytes(Context context, byte[] bytes, String fileName, String mediaType) throws IOException {
        if (context == null || bytes == null || fileName == null || mediaType == null) {
            return;
        }

        File cacheDir = new File(context.getExternalCacheDir(), "shared");
        cacheDir.mkdirs();

        File file = new File(cacheDir, fileName);
        // try-with-resources closes the stream even when write throws.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(bytes);
        }

        String authority = BaseApplication.getInstance().getPackageName() + ".provider";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mediaType);

        Uri uri = FileProvider.getUriForFile(context, authority, file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Null or empty text does nothing; otherwise an untitled chooser for a plain-text ACTION_SEND
     * is launched through ActivityLauncher, and its declared ActivityNotResolvedException passes
     * to the caller.
     */
    public static void shareText(Context context, String text) throws ActivityNotResolvedException {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }

        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        sharingIntent.setType("text/plain");

        ActivityLauncher.startActivitySafely(context, Intent.createChooser(sharingIntent, null));

    }

    public static void shareReceiptImage(ReceiptView receiptView, Activity activity) {
        // Posting to the receipt view defers the capture to a later turn of the UI thread's
        // message queue instead of running it inside the caller.
        receiptView.getReceipt().post(() -> restoreReceiptAndShare(receiptView, activity));
    }

    public static void shareView(View shareView, Activity activity) {
        if (activity == null) {
            return;
        }

        // Uses the generic share label as the chooser title.
        shareViewWithTitle(shareView, activity, activity.getString(R.string.acc_navigation_item_share));
    }

    public static void shareViewWithTitle(View shareView, Activity activity, String chooserTitle) {
        shareViewWithText(shareView, activity, null, null, chooserTitle);
    }

    public static void shareViewWithText(View shareView, Activity activity, String messageText, String emailSubject) {
        if (activity == null) {
            return;
        }

        shareViewWithText(shareView, activity, messageText, emailSubject, activity.getString(R.string.acc_navigation_item_share));
    }

    /**
     * Failures while capturing or sharing are logged at debug level and swallowed, so callers get
     * no signal that sharing failed.
     */
    public static void shareViewWithText(View shareView, Activity activity, String messageText, String emailSubject, String chooserTitle) {
        if (shareView == null || activity == null) {
            return;
        }

        // On API 26 and above the screenshot arrives through the callback, where the bitmap is
        // shared and recycled; the early return keeps the synchronous path below from capturing a
        // second time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ImageHelper2Kt.captureScreenshot(shareView, activity, bitmap -> shareBitmapAndRecycle(activity, messageText, emailSubject, chooserTitle, bitmap));
            return;
        }

        Bitmap bitmap = null;
        try {
            bitmap = BitmapUtils.captureBitmap(shareView);
            writePngAndShare(activity, bitmap, messageText, emailSubject, chooserTitle);
        } catch (Exception e) {
            Timber.d(new IllegalStateException("Error when sharing png image", e));
        } finally {
            // The bitmap is recycled whether or not sharing succeeded; by then the PNG bytes have
            // already been written to a file, so the image no longer needs it.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Returns Unit so it fits the Kotlin function type that captureScreenshot takes; the bitmap is
     * recycled in every case after use.
     */
    private static Unit shareBitmapAndRecycle(Activity activity, String messageText, String emailSubject, String
            chooserTitle, Bitmap bitmap) {
        try {
            writePngAndShare(activity, bitmap, messageText, emailSubject, chooserTitle);
        } catch (Exception e) {
            Timber.d(new IllegalStateException("Error when sharing png image", e));
        } finally {
            bitmap.recycle();
        }

        return Unit.INSTANCE;
    }

    /**
     * Encodes the whole bitmap to PNG in memory first, then writes those bytes to a new temp file.
     * PNG is lossless, so the quality argument 100 has no effect.
     */
    private static void writePngAndShare(Context context, Bitmap bitmap, String messageText, String emailSubject, String chooserTitle) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

        File cacheDir = new File(context.getExternalCacheDir(), "shared");
        cacheDir.mkdirs();

        // createTempFile adds a unique part to the name, so repeated shares get separate files
        // instead of overwriting one another, as shareBytes does with its fixed name.
        File temp = File.createTempFile("sharedImage", ".png", cacheDir);
        FileOutputStream fos = new FileOutputStream(temp);
        try {
            fos.write(outputStream.toByteArray());
        } finally {
            fos.close();
        }

        String authority = BaseApplication.getInstance().getPackageName() + ".provider";
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/png");

        Uri uri = FileProvider.getUriForFile(context, authority, temp);
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);

        // Text and subject extras are added only when non-empty, so receivers see no blank fields.
        if (!TextUtils.isEmpty(messageText)) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, messageText);
        }

        if (!TextUtils.isEmpty(emailSubject)) {
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        }

        // The read-URI grant lets the chosen app open the content URI, and NEW_TASK lets the
        // chooser start from a Context that is not an Activity. setFlags replaces any flags
        // already present rather than adding to them.
        sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(sendIntent, chooserTitle));
    }

    /**
     * The dialog appears only when the settings' local test mode flag is set; otherwise the
     * receipt is shared with transaction details shown, the same as choosing include.
     */
    public static void shareReceiptWithPrompt(ReceiptView receiptView, Activity activity) {
        if (isShareDetailsInReceiptEnabled()) {
            new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.receipt_success_send_trx_details_share_question))
                .setPositiveButton(activity.getString(R.string.receipt_success_send_trx_details_share_include), (dialog, i) -> onIncludeDetailsClicked(activity, receiptView, dialog, i))
                .setNegativeButton(activity.getString(R.string.receipt_success_send_trx_details_share_exclude), (dialog, i) -> onExcludeDetailsClicked(activity, receiptView, dialog, i))
                .create().show();

        } else {
            toggleTransactionDetails(activity, receiptView, false);
        }
    }

    private static void onIncludeDetailsClicked(Activity activity, ReceiptView receiptView, DialogInterface dialog, int i) {
        dialog.dismiss();
        toggleTransactionDetails(activity, receiptView, false);
    }

    /**
     * Exclude maps to shouldRestore true, so visible details are hidden for the capture and shown
     * again afterwards.
     */
    private static void onExcludeDetailsClicked(Activity activity, ReceiptView receiptView, DialogInterface dialog, int i) {
        dialog.dismiss();
        toggleTransactionDetails(activity, receiptView, true);
    }

    /**
     * Four cases. Visible with shouldRestore true: hidden now, shared, shown again. Visible with
     * false: shared as is. Hidden with false: shown now, shared, hidden again. Hidden with true:
     * shared as is. So true yields an image without details and false one with them, and
     * visibility ends where it started. Each change is made before the post, so it is in place
     * before the queued capture runs.
     */
    private static void toggleTransactionDetails(Activity activity, ReceiptView receiptView, boolean shouldRestore) {
        if (receiptView.isTransactionDetailsVisible()) {
            // hide transaction details
            if (shouldRestore) {
                // INVISIBLE rather than GONE keeps the details' space in the layout, so the
                // receipt keeps the same size on screen and in the image.
                receiptView.setTransactionDetailsVisibility(View.INVISIBLE);
            }
            receiptView.getReceipt().post(() -> restoreReceiptWithDetails(receiptView, activity, shouldRestore));

        } else {
            // show transaction details
            if (!shouldRestore) {
                receiptView.setTransactionDetailsVisibility(View.VISIBLE);
            }
            receiptView.getReceipt().post(() -> restoreReceiptWithoutDetails(receiptView, activity, shouldRestore));
        }
    }

    private static boolean isShareDetailsInReceiptEnabled() {
        return BaseApplication.getInstance().getInjectionComponent().getSettings().isLocalTestMode();
    }

    private static void restoreReceiptAndShare(ReceiptView receiptView, Activity activity) {
        ReceiptSharer.shareView(receiptView.getReceipt(), activity);
    }

    private static void restoreReceiptWithDetails(ReceiptView receiptView, Activity activity, boolean shouldRestore) {
        ReceiptSharer.shareView(receiptView.getReceipt(), activity);

        // Visibility is set back only after shareView has been called.
        if (shouldRestore) {
            receiptView.setTransactionDetailsVisibility(View.VISIBLE);
        }
    }

    private static void restoreReceiptWithoutDetails(ReceiptView receiptView, Activity activity, boolean shouldRestore) {
        ReceiptSharer.shareView(receiptView.getReceipt(), activity);

        if (!shouldRestore) {
            receiptView.setTransactionDetailsVisibility(View.INVISIBLE);
        }
    }
}
