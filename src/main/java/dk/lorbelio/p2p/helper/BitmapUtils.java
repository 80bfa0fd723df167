package dk.lorbelio.p2p.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmaps drawn from views and drawables, and image bytes scaled down for upload.
 */
public class BitmapUtils {

    private static final int JPEG_QUALITY = 90;

    private BitmapUtils() {
    }

    /**
     * Draws a laid-out view into a new bitmap of its size.
     */
    public static Bitmap fromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap captureView(View view) {
        return fromView(view);
    }

    public static Bitmap captureBitmap(View view) {
        return fromView(view);
    }

    /**
     * A BitmapDrawable gives its own bitmap; any other drawable is drawn at its intrinsic size, or
     * 1x1 when it has none.
     */
    public static Bitmap fromDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap toBitmap(Drawable drawable) {
        return fromDrawable(drawable);
    }

    public static boolean hasDrawable(ImageView imageView) {
        return imageView.getDrawable() != null;
    }

    /**
     * Null when the uri cannot be opened or decoded.
     */
    public static Bitmap decodeBitmapFromUri(Context context, String uriString) throws IOException {
        try (InputStream stream = context.getContentResolver().openInputStream(Uri.parse(uriString))) {
            return stream == null ? null : BitmapFactory.decodeStream(stream);
        }
    }

    /**
     * Decodes the image, rotates it by rotationDegrees, shrinks it so its longer side is at most
     * maxSize and encodes it again as PNG for "png", otherwise as JPEG. Bytes that do not decode
     * come back unchanged.
     */
    public static byte[] scaleAndRotateImageIfNeeded(byte[] bytes, String fileExtension, float maxSize, int rotationDegrees) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            return bytes;
        }

        Matrix matrix = new Matrix();
        int longerSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longerSide > maxSize) {
            float scale = maxSize / longerSide;
            matrix.postScale(scale, scale);
        }
        if (rotationDegrees != 0) {
            matrix.postRotate(rotationDegrees);
        }
        Bitmap result = matrix.isIdentity() ? bitmap
                : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.CompressFormat format = "png".equalsIgnoreCase(fileExtension) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        result.compress(format, JPEG_QUALITY, out);
        return out.toByteArray();
    }

    public static byte[] resizeBytes(byte[] bytes, String fileExtension, float maxSize, int rotationDegrees) {
        return scaleAndRotateImageIfNeeded(bytes, fileExtension, maxSize, rotationDegrees);
    }
}
