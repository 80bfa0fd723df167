/*
 * Runs BitmapCodec.encodeBitmap, a PNG compress followed by base-64 encoding, at subscription time
 * and delivers the string followed by completion; any exception raised while encoding reaches the
 * subscriber through onError.
 */
package dk.lorbelio.p2p.ui.utils.bitmaps;

import android.graphics.Bitmap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the base-64 encoding of the given bitmap.
 */
class BitmapEncodeOnSubscribe implements ObservableOnSubscribe<String> {

    private final Bitmap bitmap;

    BitmapEncodeOnSubscribe(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        try {
            String encoded = BitmapCodec.encodeBitmap(bitmap);

            if (!emitter.isDisposed()) {
                emitter.onNext(encoded);
                emitter.onComplete();
            }
        } catch (Exception e) {
            // Errors raised after disposal are dropped instead of delivered.
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }
}
