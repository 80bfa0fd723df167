package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views for the one-time code screen. otpViewModel stays null until a subclass assigns it.
 */
public abstract class FragmentRegainAccessOtpBinding extends ViewDataBinding {
    public final dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView keyboardView;
    public final dk.lorbelio.p2p.widget.textview.CustomTouchEditText codeInput;
    protected dk.lorbelio.p2p.feature.regainaccess.otp.RegainAccessOtpViewModel otpViewModel;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.TextView infoText;
    public final android.widget.TextView resendText;

    /**
     * resendText comes before infoText here, the reverse of the field order. Both are TextView, so
     * a swap compiles unnoticed.
     */
    protected FragmentRegainAccessOtpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , dk.lorbelio.p2p.widget.textview.CustomTouchEditText codeInput
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.TextView resendText
        , android.widget.TextView infoText
        , dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView keyboardView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyboardView = keyboardView;
        this.codeInput = codeInput;
        this.contentLayout = contentLayout;
        this.infoText = infoText;
        this.resendText = resendText;
    }
}
