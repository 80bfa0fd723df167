/*
 * Moves the selection and focus one passcode view forward when a fill animation ends, clamping the
 * index into the views array so the last view stays selected.
 */
package dk.lorbelio.p2p.ui.utils.passcode;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class FocusNextAnimatorListener extends AnimatorListenerAdapter {

    final PasscodeEntryController controller;

    FocusNextAnimatorListener(PasscodeEntryController controller) {
        this.controller = controller;
    }


    @Override
    public void onAnimationEnd(Animator animator) {
        // The index is read from the selector when the animation ends, not when it starts.
        int index = controller.selector.getCurrentIndex() + 1;

        if (index < 0) index = 0;
        // Example: with 2 views and current index 1, index 2 is clamped to 1.
        if (index >= controller.views.length) index = controller.views.length - 1;

        controller.selector.setCurrentIndex(index);
        controller.views[index].requestFocus();
    }
}
