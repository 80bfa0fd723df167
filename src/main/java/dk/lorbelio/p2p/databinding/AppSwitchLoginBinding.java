/*
 * Holds typed references to the views of a login layout: two frames, a title, a label layout with
 * four labels, a custom keyboard, a phone number field, a PIN field with its own layout, an
 * avatar, a loading view, a view flipper, a passcode view and a footer text. The abstract class
 * binds nothing itself. Its constructor forwards the binding component, root view and local field
 * count to ViewDataBinding and stores each view once in a final field.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.ui.appswitch.LoginViewModel;
import dk.lorbelio.p2p.widget.NoLeakViewFlipper;
import dk.lorbelio.p2p.widget.imageview.UserImageView;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;
import dk.lorbelio.p2p.widget.progress.LoadingView;
import dk.lorbelio.p2p.widget.textview.CustomTouchEditText;
import dk.lorbelio.p2p.widget.textview.PhoneNumberNoPrefixEditText;

public abstract class AppSwitchLoginBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final FrameLayout secondFrame;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout labelLayout;
    @NonNull
    public final CustomKeyboardView keyboardView;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final PhoneNumberNoPrefixEditText phoneEditText;
    @NonNull
    public final LinearLayout pinLayout;
    @NonNull
    public final CustomTouchEditText pinEditText;
    @NonNull
    public final UserImageView avatarImage;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final NoLeakViewFlipper viewFlipper;
    @NonNull
    public final PasscodeView passcodeView;
    @NonNull
    public final TextView footerText;
    /**
     * Unlike the view fields, this one is neither final nor set by this class, so it stays null
     * until a subclass assigns it.
     */
    protected LoginViewModel mAppSwitchHandler;

    /**
     * The view arguments follow the field order above. Several share a type, such as the four
     * label TextViews and the two FrameLayouts, so a swapped argument would still compile and bind
     * the wrong view to a field.
     */
    protected AppSwitchLoginBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout contentFrame
            , FrameLayout secondFrame
            , TextView titleText
            , LinearLayout labelLayout
            , CustomKeyboardView keyboardView
            , TextView firstLabel
            , TextView secondLabel
            , TextView thirdLabel
            , TextView fourthLabel
            , PhoneNumberNoPrefixEditText phoneEditText
            , LinearLayout pinLayout
            , CustomTouchEditText pinEditText
            , UserImageView avatarImage
            , LoadingView loadingView
            , NoLeakViewFlipper viewFlipper
            , PasscodeView passcodeView
            , TextView footerText
    ) {
        // Java requires the super call first, so the view fields are assigned only after
        // ViewDataBinding has received the root and local field count.
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.secondFrame = secondFrame;
        this.titleText = titleText;
        this.labelLayout = labelLayout;
        this.keyboardView = keyboardView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.phoneEditText = phoneEditText;
        this.pinLayout = pinLayout;
        this.pinEditText = pinEditText;
        this.avatarImage = avatarImage;
        this.loadingView = loadingView;
        this.viewFlipper = viewFlipper;
        this.passcodeView = passcodeView;
        this.footerText = footerText;
    }
}
