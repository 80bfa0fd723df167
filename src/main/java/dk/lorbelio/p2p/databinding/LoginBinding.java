/*
 * Holds typed references to the views of a login layout, which combines phone-number entry,
 * passcode entry with a dots row and a custom keyboard, a country spinner, an avatar and several
 * status texts. It also has a slot for the login view model. A view flipper switches between the
 * parts of the screen. The class is abstract and stores only the views a subclass passes in, with
 * every field final and set once in the constructor.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.ui.login.LoginViewModel;
import dk.lorbelio.p2p.widget.NoLeakViewFlipper;
import dk.lorbelio.p2p.widget.imageview.UserImageView;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;
import dk.lorbelio.p2p.widget.progress.LoadingView;
import dk.lorbelio.p2p.widget.textview.CustomTouchEditText;
import dk.lorbelio.p2p.widget.textview.PhoneNumberNoPrefixEditText;

public abstract class LoginBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout passcodeContainer;
    @NonNull
    public final FrameLayout digitsContainer;
    @NonNull
    public final Button forgotButton;
    @NonNull
    public final CustomKeyboardView keyboardView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final PhoneNumberNoPrefixEditText phoneField;
    @NonNull
    public final LinearLayout dotsRow;
    @NonNull
    public final CustomTouchEditText passcodeField;
    @NonNull
    public final Spinner countrySpinner;
    @NonNull
    public final UserImageView avatarView;
    @NonNull
    public final LoadingView loadingView;
    /**
     * A custom ViewFlipper subclass that shows one child at a time, letting the screen switch
     * between its entry modes without inflating a new layout.
     */
    @NonNull
    public final NoLeakViewFlipper viewFlipper;
    @NonNull
    public final PasscodeView passcodeView;
    @NonNull
    public final TextView errorView;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView forgotLabel;
    @NonNull
    public final TextView versionView;
    @NonNull
    public final TextView footerView;
    /**
     * This class never assigns it, so it is null until a subclass or a class in this package sets
     * it.
     */
    protected LoginViewModel loginViewModel;

    protected LoginBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout passcodeContainer, FrameLayout digitsContainer, Button forgotButton, CustomKeyboardView keyboardView, TextView titleView, TextView subtitleView, PhoneNumberNoPrefixEditText phoneField, LinearLayout dotsRow, CustomTouchEditText passcodeField, Spinner countrySpinner, UserImageView avatarView, LoadingView loadingView, NoLeakViewFlipper viewFlipper, PasscodeView passcodeView, TextView errorView, TextView hintView, TextView forgotLabel, TextView versionView, TextView footerView) {
        // Nineteen views follow the superclass call, and they map to fields by position alone. The
        // runs of TextView parameters are the easiest to misorder, for example errorView,
        // hintView, forgotLabel, versionView and footerView. The compiler cannot catch a swap
        // there, so a mistake silently binds the wrong view.
        super(bindingComponent, root, localFieldCount);
        this.passcodeContainer = passcodeContainer;
        this.digitsContainer = digitsContainer;
        this.forgotButton = forgotButton;
        this.keyboardView = keyboardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.phoneField = phoneField;
        this.dotsRow = dotsRow;
        this.passcodeField = passcodeField;
        this.countrySpinner = countrySpinner;
        this.avatarView = avatarView;
        this.loadingView = loadingView;
        this.viewFlipper = viewFlipper;
        this.passcodeView = passcodeView;
        this.errorView = errorView;
        this.hintView = hintView;
        this.forgotLabel = forgotLabel;
        this.versionView = versionView;
        this.footerView = footerView;
    }
}
