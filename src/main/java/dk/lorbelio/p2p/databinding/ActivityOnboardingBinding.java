package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.onboarding.OnboardingViewModel;

/**
 * View references for an onboarding layout. The views are fixed at construction; only the view
 * model field can change later.
 */
public abstract class ActivityOnboardingBinding extends ViewDataBinding {
  public final ConstraintLayout contentLayout;

  public final View overlayView;

  protected OnboardingViewModel viewModel;

  protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, View overlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.overlayView = overlayView;
  }
}
