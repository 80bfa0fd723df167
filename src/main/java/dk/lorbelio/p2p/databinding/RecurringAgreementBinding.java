/*
 * Binds the confirmation screen for a new recurring agreement. It holds twenty final view
 * references under a CoordinatorLayout root: a logo, a loading view, a slider, a nested scroll
 * view, twelve text views for the agreement's details, an expandable layout, an overlay frame and
 * a button container. SubscriptionsNewAgreementConfirmViewModel is its only bindable value. The
 * constructor hands the standard three values to ViewDataBinding and stores every view in the
 * order it is declared.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.base.customview.expandableconstraintlayout.ExpandableConstraintLayout;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.ui.recurring.newagreement.SubscriptionsNewAgreementConfirmViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class RecurringAgreementBinding extends ViewDataBinding {
  public final RoundedImageView logoImage;

  public final LoadingView loadingView;

  /**
   * A CoordinatorLayout root lets child views react to one another through CoordinatorLayout
   * behaviors, such as responding to scrolling.
   */
  public final CoordinatorLayout rootLayout;

  public final Slider slider;

  /**
   * NestedScrollView, unlike a plain ScrollView, takes part in nested scrolling, which lets it
   * pass scroll events to a CoordinatorLayout parent.
   */
  public final NestedScrollView scrollView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView amountText;

  public final TextView dateText;

  public final TextView frequencyText;

  public final TextView nameText;

  public final TextView noteText;

  public final TextView statusText;

  /**
   * The start and end texts are separate views; updating one does not touch the other.
   */
  public final TextView startText;

  public final TextView endText;

  public final TextView feeText;

  public final TextView totalText;

  public final ExpandableConstraintLayout expandableLayout;

  public final FrameLayout overlayContainer;

  public final LinearLayout buttonContainer;

  /**
   * The screen's model; null until a subclass stores one.
   */
  protected SubscriptionsNewAgreementConfirmViewModel mViewModel;

  /**
   * Twelve TextView parameters run from titleText to totalText in a row, so their order must match
   * the field order exactly or texts land in the wrong views without any compile error.
   */
  protected RecurringAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView logoImage, LoadingView loadingView, CoordinatorLayout rootLayout,
      Slider slider, NestedScrollView scrollView, TextView titleText, TextView subtitleText,
      TextView amountText, TextView dateText, TextView frequencyText, TextView nameText,
      TextView noteText, TextView statusText, TextView startText, TextView endText, TextView feeText,
      TextView totalText, ExpandableConstraintLayout expandableLayout,
      FrameLayout overlayContainer, LinearLayout buttonContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.slider = slider;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.frequencyText = frequencyText;
    this.nameText = nameText;
    this.noteText = noteText;
    this.statusText = statusText;
    this.startText = startText;
    this.endText = endText;
    this.feeText = feeText;
    this.totalText = totalText;
    this.expandableLayout = expandableLayout;
    this.overlayContainer = overlayContainer;
    this.buttonContainer = buttonContainer;
  }
}
