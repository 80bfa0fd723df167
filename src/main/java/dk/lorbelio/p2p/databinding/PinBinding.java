/*
 * Holds the views of a PIN layout paired with an OnboardingPinViewModel: a custom keyboard, a
 * loading view, two PasscodeViews, a NoLeakViewFlipper, title, subtitle and error texts, and a
 * content layout. Nothing here switches between the passcode views or shows the error. The class
 * only forwards the binding basics to ViewDataBinding and stores each view for a subclass, which
 * also owns the view-model field.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.onboarding.pin.OnboardingPinViewModel;
import dk.lorbelio.p2p.widget.NoLeakViewFlipper;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class PinBinding extends ViewDataBinding {

    @NonNull
    public final CustomKeyboardView keyboardView;
    @NonNull
    public final LoadingView loadingView;
    /**
     * There are two fields of the same PasscodeView type, filled from the third and fourth view
     * arguments in that order, so swapping those arguments would swap which view each field names
     * without any compile error.
     */
    @NonNull
    public final PasscodeView firstPasscodeView;
    @NonNull
    public final PasscodeView secondPasscodeView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final NoLeakViewFlipper flipper;
    protected OnboardingPinViewModel mViewModel;

    protected PinBinding(Object bindingComponent, View root, int localFieldCount
            , CustomKeyboardView keyboardView
            , LoadingView loadingView
            , PasscodeView firstPasscodeView
            , PasscodeView secondPasscodeView
            , ConstraintLayout contentLayout
            , TextView titleText
            , TextView subtitleText
            , TextView errorText
            , NoLeakViewFlipper flipper
    ) {
        super(bindingComponent, root, localFieldCount);
        this.keyboardView = keyboardView;
        this.loadingView = loadingView;
        this.firstPasscodeView = firstPasscodeView;
        this.secondPasscodeView = secondPasscodeView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.flipper = flipper;
    }
}
