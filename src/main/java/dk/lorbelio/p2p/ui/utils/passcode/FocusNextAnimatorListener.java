package dk.lorbelio.p2p.ui.utils.passcode;

import com.nineoldandroids.animation.a_2;
import com.nineoldandroids.animation.b_2;

class FocusNextAnimatorListener extends b_2 {

    final PasscodeEntryController controller;

    FocusNextAnimatorListener(PasscodeEntryController controller) {
        this.controller = controller;
    }


    @Override
    public void d(a_2 animator) {
        // Reads the selection when the callback runs, not when the listener was created.
        int index = controller.selector.getCurrentIndex() + 1;

        if (index < 0) index = 0;
        // Clamped, so finishing the last view keeps it selected.
        if (index >= controller.views.length) index = controller.views.length - 1;

        controller.selector.setCurrentIndex(index);
        controller.views[index].requestFocus();
    }
}
