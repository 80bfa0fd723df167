/*
 * Stores a button, an image, a title and a body text inside a constraint container, and the model
 * slot stays unset here.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.onboarding.ftn.OnboardingFtnInfoViewModel;

/**
 * Views of the onboarding screen bound to an OnboardingFtnInfoViewModel. The group lets several views
 * be shown or hidden together.
 */
public abstract class FtnOnboardingBinding extends ViewDataBinding {
  public final Button button;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references at once; which views
   * those are is fixed by the layout, not by this class.
   */
  public final Group group;

  public final ImageView imageView;

  public final ConstraintLayout container;

  public final TextView titleText;

  public final TextView bodyText;

  protected OnboardingFtnInfoViewModel mViewModel;

  protected FtnOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, Group group, ImageView imageView, ConstraintLayout container, TextView titleText,
      TextView bodyText) {
    // Passes the first three arguments to ViewDataBinding and stores the six views; no data is
    // bound here.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.group = group;
    this.imageView = imageView;
    this.container = container;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }
}
