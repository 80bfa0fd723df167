/*
 * Binds a one-time-code entry screen. It keeps a custom keyboard view, a custom touch edit text
 * for the code, a loading view, a content layout, and title and description texts as final fields.
 * Next to them is a bindable field of type ChangeAliasOtpViewModel, and the constructor stores
 * every view after ViewDataBinding has set up the root.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.settings.alias.otp.ChangeAliasOtpViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.progress.LoadingView;
import dk.lorbelio.p2p.widget.textview.CustomTouchEditText;

public abstract class OtpSettingsBinding extends ViewDataBinding {

    /**
     * The keyboard and the input field below are separate views held side by side. Nothing in this
     * class connects keystrokes from one to the other.
     */
    @NonNull
    public final CustomKeyboardView keyboardView;
    @NonNull
    public final CustomTouchEditText otpInput;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @Bindable
    protected ChangeAliasOtpViewModel otpViewModel;

    protected OtpSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomKeyboardView keyboardView
        , CustomTouchEditText otpInput
        , LoadingView loadingView
        , ConstraintLayout contentLayout
        , TextView titleText
        , TextView descriptionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyboardView = keyboardView;
        this.otpInput = otpInput;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

}
