/*
 * Holds the views of an onboarding success screen as final fields: a continue button, a Lottie
 * animation, a loading view, a content layout, and title and description texts. It also holds a
 * bindable onboarding success view model field. Each view is stored once in the constructor, after
 * ViewDataBinding has set up the root.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import dk.lorbelio.p2p.feature.onboarding.success.OnboardingSuccessViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class OnboardingSuccessBinding extends ViewDataBinding {

    @NonNull
    public final Button continueButton;
    /**
     * A LottieAnimationView from the Lottie library, which plays vector animations. Nothing in
     * this class starts or stops it.
     */
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @Bindable
    protected OnboardingSuccessViewModel onboardingViewModel;

    /**
     * _localFieldCount is passed through unchanged, and the base class uses it to size the
     * listeners it keeps for observable fields.
     */
    protected OnboardingSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button continueButton
        , LottieAnimationView animationView
        , LoadingView loadingView
        , ConstraintLayout contentLayout
        , TextView titleText
        , TextView descriptionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.animationView = animationView;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

}
