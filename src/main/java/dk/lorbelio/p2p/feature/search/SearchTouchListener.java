/*
 * Touch listener that hides the soft keyboard whenever its view is touched, then lets the touch go
 * on to normal handling.
 */
package dk.lorbelio.p2p.feature.search;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils;

import org.jetbrains.annotations.Nullable;

public final class SearchTouchListener implements View.OnTouchListener {

    @Nullable
    private final FragmentActivity fragment;

    public SearchTouchListener(@Nullable FragmentActivity fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(@Nullable View v, @Nullable MotionEvent event) {
        // The field is copied to a local and null-checked; with no activity, only the keyboard
        // step is skipped.
        FragmentActivity fragmentLocal = fragment;
        if (fragmentLocal != null) {
            KeyboardUtils.hideKeyboard(fragmentLocal, v);
        }
        // Returning false leaves the event unconsumed, so the view's own click or scroll handling
        // still runs.
        return false;
    }
}
