/*
 * Holds the views of a phone number layout paired with a GeneralBeginningPhoneNumberViewModel: a
 * custom keyboard, a phone field, a loading view, title, subtitle and footer texts, and two
 * ConstraintLayouts for content and footer. The abstract class does no binding itself. Its
 * constructor forwards the binding component, root and local field count to ViewDataBinding and
 * keeps each view, and the view-model field waits for a subclass.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.generalbeginning.phoneNumber.GeneralBeginningPhoneNumberViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.progress.LoadingView;
import dk.lorbelio.p2p.widget.textview.PhoneNumberNoPrefixEditText;

public abstract class PhoneNumberBinding extends ViewDataBinding {

    @NonNull
    public final CustomKeyboardView keyboardView;
    @NonNull
    public final PhoneNumberNoPrefixEditText phoneEditText;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ConstraintLayout footerLayout;
    protected GeneralBeginningPhoneNumberViewModel mViewModel;

    /**
     * The three TextViews and the two ConstraintLayouts share types, so their arguments must
     * arrive in the declared order. A swap would still compile and would bind, for example, the
     * subtitle view to titleText.
     */
    protected PhoneNumberBinding(Object bindingComponent, View root, int localFieldCount
            , CustomKeyboardView keyboardView
            , PhoneNumberNoPrefixEditText phoneEditText
            , LoadingView loadingView
            , ConstraintLayout contentLayout
            , TextView titleText
            , TextView subtitleText
            , TextView footerText
            , ConstraintLayout footerLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.keyboardView = keyboardView;
        this.phoneEditText = phoneEditText;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
    }
}
