/*
 * Holds typed references to the views of a digit-entry screen: an editable digits field, an
 * on-screen keyboard, a loading indicator and two text views inside a content layout. It also has
 * a slot for that screen's view model. The class is abstract and stores only what a subclass's
 * constructor passes in.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits.EnterDigitsViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.progress.LoadingView;
import dk.lorbelio.p2p.widget.textview.CustomTouchEditText;

public abstract class EnterDigitsBinding extends ViewDataBinding {
    @NonNull
    public final CustomTouchEditText digitsField;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final CustomKeyboardView keyboard;
    /**
     * No code here writes this field, so it is null until a subclass or a class in this package
     * assigns it.
     */
    protected EnterDigitsViewModel enterDigitsViewModel;

    protected EnterDigitsBinding(Object bindingComponent, View root, int localFieldCount, CustomTouchEditText digitsField, LoadingView loadingView, ConstraintLayout contentLayout, TextView titleView, TextView messageView, CustomKeyboardView keyboard) {
        // titleView and messageView are adjacent TextView parameters, so passing them in the wrong
        // order compiles without error and swaps them.
        super(bindingComponent, root, localFieldCount);
        this.digitsField = digitsField;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.messageView = messageView;
        this.keyboard = keyboard;
    }
}
