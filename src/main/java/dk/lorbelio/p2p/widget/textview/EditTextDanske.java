package dk.lorbelio.p2p.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * The app's standard text field, which also reports the back key that closes the system keyboard.
 */
public class EditTextDanske extends EditTextStandard {

    public interface OnImeBackListener {
        void onImeBack();
    }

    private OnImeBackListener onImeBackListener;

    public EditTextDanske(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEditTextImeBackListener(OnImeBackListener listener) {
        this.onImeBackListener = listener;
    }

    /**
     * The keyboard still closes as usual; the listener only hears of it.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onImeBackListener != null) {
            onImeBackListener.onImeBack();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
