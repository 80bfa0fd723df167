/*
 * Holds typed references to the nine views of the passcode screen and a slot for the
 * reauthorization view model. The views are a logo, a loading indicator, the passcode field, a
 * custom keyboard, a coordinator layout, message text and three containers. The constructor passes
 * the binding component, root and local field count to ViewDataBinding. It then stores each view
 * unchanged.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class PasscodeScreenBinding extends ViewDataBinding {

    public final ImageView logoImage;
    public final LoadingView loadingView;
    public final PasscodeView passcodeView;
    public final CustomKeyboardView keyboardView;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView messageText;
    public final LinearLayout contentLayout;
    public final FrameLayout frameContainer;
    public final LinearLayout buttonLayout;
    /**
     * The constructor leaves this null. It is set only by a subclass or another class in this
     * package.
     */
    protected ReauthorizationViewModel reauthorizationModel;

    protected PasscodeScreenBinding(Object bindingComponent, View root, int localFieldCount, ImageView logoImage, LoadingView loadingView, PasscodeView passcodeView, CustomKeyboardView keyboardView, CoordinatorLayout coordinatorLayout, TextView messageText, LinearLayout contentLayout, FrameLayout frameContainer, LinearLayout buttonLayout) {
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.loadingView = loadingView;
        this.passcodeView = passcodeView;
        this.keyboardView = keyboardView;
        this.coordinatorLayout = coordinatorLayout;
        this.messageText = messageText;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.buttonLayout = buttonLayout;
    }
}
