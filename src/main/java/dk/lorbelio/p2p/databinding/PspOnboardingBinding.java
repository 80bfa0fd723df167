/*
 * Holds typed references to a web view, a custom keyboard view, an overlay and their layouts, plus
 * a view model slot. Being abstract, it leaves the binding to a subclass, which supplies each view
 * through the constructor.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.CustomPspKeyboardView;
import dk.lorbelio.p2p.feature.card.psp.onboarding.OnboardingCardViewModel;

public abstract class PspOnboardingBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final View overlayView;
    @NonNull
    public final CustomPspKeyboardView keyboardView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final WebView webView;
    /**
     * Stays null until a subclass or a class in this package assigns it, because nothing here
     * writes it.
     */
    protected OnboardingCardViewModel onboardingViewModel;

    protected PspOnboardingBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, View overlayView, CustomPspKeyboardView keyboardView, ConstraintLayout contentLayout, WebView webView) {
        // The superclass call runs first, then each view is stored once in the final fields.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.overlayView = overlayView;
        this.keyboardView = keyboardView;
        this.contentLayout = contentLayout;
        this.webView = webView;
    }
}
