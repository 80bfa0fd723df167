/*
 * Decides how a finished passcode entry is accepted and the selection moved on. The only
 * implementation reports a too-short error for an unfilled view, notifies the listener and
 * animates on to the next view for a filled earlier view, and compares a filled last view with the
 * one before it to confirm the code or report a mismatch. PasscodeEntryController obtains its
 * strategy from the factory.
 */
package dk.lorbelio.p2p.ui.utils.passcode;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

/**
 * Strategy for how passcode inputs should advance the selected index.
 */
public interface PasscodeAdvanceStrategy {

    class DefaultPasscodeAdvance implements PasscodeAdvanceStrategy {

        @Override
        public boolean advance(PasscodeView[] views, PasscodeSelector controller, PasscodeEntryController.PasscodeEntryListener listener) {
            final int index = controller.getCurrentIndex();
            final PasscodeView current = views[index];

            if (current.isFilled()) {
                // select the next index
                final PasscodeView previous = views[views.length - 2];
                final PasscodeView last = views[views.length - 1];

                if (current != last) {
                    listener.onPasscodeFilled(current);
                }

                if (current == last) {
                    // The codes are compared by value; on a mismatch only the error is reported
                    // and the views keep their contents.
                    if (previous.getPasscode().equals(last.getPasscode())) {
                        listener.onPasscodeConfirmed(last.getPasscode());
                    } else {
                        listener.showError(BaseApplication.getInstance().getString(R.string.new_user_pin_dont_macth), null, new NotifyException());
                    }
                } else {
                    // index + 1 is in range here because current is not the last view.
                    current.animateFilled(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                            // Uses the index captured before the animation, whereas
                            // FocusNextAnimatorListener reads the selector again.
                            controller.setCurrentIndex(index + 1);
                            views[index + 1].requestFocus();
                        }
                    });
                }
            } else {
                listener.showError(BaseApplication.getInstance().getString(R.string.new_user_pin_too_short), null, new NotifyException());
            }
            // Returns true in every case, so an editor action that reaches here is reported as
            // handled even when an error was shown.
            return true;
        }
    }

    class PasscodeAdvanceFactory {
        static PasscodeAdvanceStrategy create() {
            return new DefaultPasscodeAdvance();
        }
    }


    /**
     * Returns whether the input event was consumed; the controller passes this back as its
     * editor-action result.
     */
    boolean advance(PasscodeView[] views, PasscodeSelector controller, PasscodeEntryController.PasscodeEntryListener listener);
}
