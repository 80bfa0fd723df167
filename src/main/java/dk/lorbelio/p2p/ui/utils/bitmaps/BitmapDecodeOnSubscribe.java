/*
 * Wraps BitmapCodec.decodeBitmap so the base-64 string is decoded only when the Observable is
 * subscribed, then emits the bitmap once and completes, or passes any thrown exception to onError.
 */
package dk.lorbelio.p2p.ui.utils.bitmaps;

import android.graphics.Bitmap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the bitmap decoded from the given base-64 data.
 */
class BitmapDecodeOnSubscribe implements ObservableOnSubscribe<Bitmap> {

    private final String base64Data;

    BitmapDecodeOnSubscribe(String base64Data) {
        this.base64Data = base64Data;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> emitter) {
        try {
            Bitmap bitmap = BitmapCodec.decodeBitmap(base64Data);

            // Nothing is emitted once the subscriber has disposed, so a cancelled subscription
            // receives no value or completion.
            if (!emitter.isDisposed()) {
                emitter.onNext(bitmap);
                emitter.onComplete();
            }
        } catch (Exception e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }
}
