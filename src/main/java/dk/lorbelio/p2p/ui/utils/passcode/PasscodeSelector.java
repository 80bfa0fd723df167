/*
 * Abstracts which passcode view is active as a zero-based index. The only implementation maps that
 * index onto a ViewFlipper's displayed child shifted by a fixed offset, and it is built through
 * the factory because its constructor is private.
 */
package dk.lorbelio.p2p.ui.utils.passcode;

import android.widget.ViewFlipper;

/**
 * Generic interface for a selector which can select the current active passcode view.
 */
public interface PasscodeSelector {

    class ViewFlipperSelector implements PasscodeSelector {

        private final ViewFlipper flipper;
        /**
         * Count of flipper children before the child that index 0 maps to.
         */
        private final int offset;

        @Override
        public int getCurrentIndex() {
            // Example: offset 1 and displayed child 3 give index 2, and setCurrentIndex(2) shows
            // child 3 again.
            return flipper.getDisplayedChild() - offset;
        }

        @Override
        public void setCurrentIndex(int index) {
            flipper.setDisplayedChild(offset + index);
        }

        private ViewFlipperSelector(ViewFlipper flipper, int offset) {
            this.flipper = flipper;
            this.offset = offset;
        }
    }

    class PasscodeSelectorFactory {
        public static PasscodeSelector create(ViewFlipper flipper, int offset) {
            return new ViewFlipperSelector(flipper, offset);
        }
    }

    int getCurrentIndex();
    void setCurrentIndex(int index);
}
