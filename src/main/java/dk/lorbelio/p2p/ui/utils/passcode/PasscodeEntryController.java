/*
 * Coordinates a row of PasscodeView inputs whose active one is chosen through a PasscodeSelector.
 * It attaches listeners to every view and, on each event, moves the selected index and focus,
 * reports progress to a PasscodeEntryListener and leaves accepting or confirming a code to a
 * PasscodeAdvanceStrategy. The selector index and the views array are state shared with
 * FocusNextAnimatorListener. Instances come from create, which wires listeners at once; reset or
 * clear returns to the first view.
 */
package dk.lorbelio.p2p.ui.utils.passcode;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

public class PasscodeEntryController {

    public interface PasscodeEntryListener {
        void showError(String errorMessage, Throwable error, NotifyException errorType);
        void onPasscodeConfirmed(String passcode);
        void onPasscodeFilled(PasscodeView passcodeView);
    }

    private final PasscodeAdvanceStrategy advanceStrategy;
    private final PasscodeEntryListener listener;

    /**
     * Package-visible so FocusNextAnimatorListener can move the selection; selector index i must
     * refer to views[i].
     */
    final PasscodeSelector selector;
    final PasscodeView[] views;

    private PasscodeEntryController(PasscodeAdvanceStrategy advanceStrategy, PasscodeSelector selector, PasscodeEntryListener listener, PasscodeView[] views, boolean advanceOnInput) {
        this.advanceStrategy = advanceStrategy;
        this.selector = selector;
        this.listener = listener;
        this.views = views;

        // Listeners are attached during construction, so the views react as soon as create
        // returns.
        attachListeners(advanceOnInput);
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // IME_NULL covers the hardware Enter key. Only a missing key event or ACTION_DOWN
        // advances, so the matching key-up does not run the strategy a second time.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                return advanceStrategy.advance(views, selector, listener);
            }
        }

        // Other actions return false, so the view keeps its default handling.
        return false;
    }

    /**
     * Attached to every view but the last: a filled view is reported, then focus moves on when its
     * fill animation ends. Input that leaves the view unfilled does nothing.
     */
    private void onPasscodeInput(PasscodeView v, int passcodeLength, String entry) {
        if (v.isFilled()) {
            listener.onPasscodeFilled(v);
            v.animateFilled(new FocusNextAnimatorListener(this));
        }
    }

    /**
     * Only a backspace pressed in an already empty view steps back; deleting characters inside a
     * view is left to the view. Example: at index 2 with an empty view, selection and focus move
     * to index 1.
     */
    private boolean onKeyBackspace(PasscodeView v, View v2, int keyCode, KeyEvent event) {
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            if (v.getPasscode().length() == 0) {
                // Clamping keeps the index at 0 or above when stepping back from the first
                // position.
                int index = fixIndex(selector.getCurrentIndex() - 1);
                selector.setCurrentIndex(index);
                views[index].requestFocus();
                return true;
            }
        }

        return false;
    }

    /**
     * Clamps an index into 0..views.length - 1, so for 4 views -1 becomes 0 and 4 becomes 3.
     */
    private int fixIndex(int index) {
        if (index < 0) return 0;
        if (index >= views.length) return views.length - 1;
        return index;
    }

    /**
     * Registered for views other than the first when advanceOnInput is set; a filled view runs the
     * strategy at once, so the last view is checked without pressing Done.
     */
    private void onPasscodeInputAdvance(PasscodeView v, int passcodeLength, String entry) {
        if (v.isFilled()) {
            advanceStrategy.advance(views, selector, listener);
        }
    }

    public static PasscodeEntryController create(PasscodeSelector selector, PasscodeEntryListener listener, boolean advanceOnInput, PasscodeView... views) {
        return new PasscodeEntryController(PasscodeAdvanceStrategy.PasscodeAdvanceFactory.create(), selector, listener, views, advanceOnInput);
    }

    private void attachListeners(final boolean advanceOnInput) {
        final PasscodeEntryController controller = this;

        // Wiring by position: every view gets editor actions, all but the last get
        // onPasscodeInput, and all but the first get backspace handling and, with advanceOnInput,
        // onPasscodeInputAdvance.
        for (int i = 0; i < views.length; i++) {
            final PasscodeView passcodeView = views[i];

            passcodeView.setOnEditorActionListener((v, actionId, keyEvent) -> controller.onEditorAction(v, actionId, keyEvent));

            if (i != views.length - 1) {
                passcodeView.setPasscodeInputListener((v, passcodeLength, entry) -> onPasscodeInput(v, passcodeLength, entry));
            }

            if (i != 0) {
                // The captured passcodeView is passed so the emptiness check reads the view this
                // listener was set on.
                passcodeView.setOnKeyListener((v, keyCode, event) -> onKeyBackspace(passcodeView, v, keyCode, event));

                if (advanceOnInput) {
                    passcodeView.setPasscodeInputListener((v, passcodeLength, entry) -> onPasscodeInputAdvance(v, passcodeLength, entry));
                }
            }
        }
    }

    /**
     * index addresses the views array directly, so an index outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getPasscode(int index) {
        return views[index].getPasscode();
    }

    public boolean clearIfNotEmpty() {
        // An index above 0 is taken to mean entry has progressed; at index 0 nothing is cleared,
        // even if the first view holds text, and false is returned.
        if (selector.getCurrentIndex() > 0) {
            reset();
            return true;
        } else {
            return false;
        }
    }

    public void reset() {
        for (PasscodeView passcodeView : views) {
            passcodeView.clearPasscode();
        }

        // After every view is emptied the selection returns to the first view, which requires at
        // least one view.
        selector.setCurrentIndex(0);
        views[0].requestFocus();
    }

    public void clear() {
        // Same effect as reset.
        reset();
    }
}
