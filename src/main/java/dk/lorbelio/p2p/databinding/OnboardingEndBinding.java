/*
 * Holds typed references to a button, a Lottie animation, a loading view, a ConstraintLayout and
 * two texts, plus an OnboardingEndViewModel slot for bound expressions. ViewDataBinding receives
 * the root view first, and each view reference is then stored once in a final field.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import dk.lorbelio.p2p.feature.onboarding.end.OnboardingEndViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class OnboardingEndBinding extends ViewDataBinding {
  public final Button button;

  public final LottieAnimationView animationView;

  public final LoadingView loadingView;

  public final ConstraintLayout layout;

  public final TextView titleText;

  public final TextView descriptionText;

  /**
   * No setter is declared here, so this stays null until a subclass or same-package code assigns
   * it.
   */
  protected OnboardingEndViewModel viewModel;

  protected OnboardingEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, LottieAnimationView animationView, LoadingView loadingView,
      ConstraintLayout layout, TextView titleText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.animationView = animationView;
    this.loadingView = loadingView;
    this.layout = layout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }
}
