/*
 * Abstract binding for a send-money screen with an avatar image, a Slider, a loader with
 * checkmark, title, subtitle and footer texts, a ScrollView, and root, content, coordinator and
 * container layouts, plus a SendMoneyViewModel variable. The generated subclass passes every view
 * once through the protected constructor, and the fields are final, so the view references never
 * change after construction.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.appswitch.SendMoneyViewModel;
import dk.lorbelio.p2p.feature.base.customview.LoaderWithCheckmarkView;
import dk.lorbelio.p2p.feature.component.slider.Slider;

public abstract class SliderScreenBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;
  
  public final RoundedImageView avatarImage;
  
  public final LoaderWithCheckmarkView loader;
  
  public final ConstraintLayout contentLayout;
  
  public final Slider slider;
  
  public final ScrollView scrollView;
  
  public final TextView titleText;
  
  public final TextView subtitleText;
  
  public final TextView footerText;
  
  public final CoordinatorLayout coordinator;
  
  public final FrameLayout container;
  
  protected SendMoneyViewModel viewModel;
  
  /**
   * Two ConstraintLayouts arrive as rootLayout then contentLayout, and three TextViews as
   * titleText, subtitleText and footerText. Same-typed arguments are matched only by position, so
   * reordering them in the subclass call compiles but binds the wrong views.
   */
  protected SliderScreenBinding(Object paramObject, View paramView, int paramInt, ConstraintLayout paramConstraintLayout1, RoundedImageView paramRoundedImageView, LoaderWithCheckmarkView paramLoaderWithCheckmarkView, ConstraintLayout paramConstraintLayout2, Slider paramSlider, ScrollView paramScrollView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, CoordinatorLayout paramCoordinatorLayout, FrameLayout paramFrameLayout) {
    super(paramObject, paramView, paramInt);
    this.rootLayout = paramConstraintLayout1;
    this.avatarImage = paramRoundedImageView;
    this.loader = paramLoaderWithCheckmarkView;
    this.contentLayout = paramConstraintLayout2;
    this.slider = paramSlider;
    this.scrollView = paramScrollView;
    this.titleText = paramTextView1;
    this.subtitleText = paramTextView2;
    this.footerText = paramTextView3;
    this.coordinator = paramCoordinatorLayout;
    this.container = paramFrameLayout;
  }
}
