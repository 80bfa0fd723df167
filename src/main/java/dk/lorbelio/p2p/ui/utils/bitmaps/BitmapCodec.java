package dk.lorbelio.p2p.ui.utils.bitmaps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;

/**
 * Codec for encoding and decoding bitmaps.
 */
public class BitmapCodec {

    /**
     * Decodes the given {@param base64} into a bitmap.
     * If {@param base64} is null, null is returned.
     */
    public static Bitmap decodeBitmap(String base64) {
        if (base64 == null) {
            return null;
        }

        // Base64.DEFAULT accepts the line breaks that encodeBitmap writes. Malformed base-64
        // throws IllegalArgumentException.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // Returns null, without throwing, when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Decodes the given {@param base64} into a bitmap when subscribed.
     */
    public static Observable<Bitmap> decodeBitmapAsync(String base64) {
        // Nothing is decoded until subscription, and each subscription decodes again.
        return Observable.create(new BitmapDecodeOnSubscribe(base64));
    }

    /**
     * Encodes the given {@param bitmap} into base-64 when subscribed.
     */
    public static Observable<String> encodeBitmapAsync(Bitmap bitmap) {
        return Observable.create(new BitmapEncodeOnSubscribe(bitmap));
    }

    /**
     * Encodes the given {@param bitmap} into base-64.
     * If {@param bitmap} is null, null is returned.
     */
    public static String encodeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 has no effect and the output round-trips through
        // decodeBitmap.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        return Base64.encodeToString(byteArray, 0, byteArray.length, Base64.DEFAULT);
    }

    public static String encodeBytes(byte[] bytes) {
        // Empty input gives null, not an empty string.
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
