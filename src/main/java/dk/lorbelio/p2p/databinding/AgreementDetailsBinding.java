/*
 * Holds references to the views of a subscription agreement details screen, with its avatar image,
 * app bar, toolbar, tab layout, view pager and three text views, together with the view model
 * bound to that layout. A subclass supplies every view through the protected constructor. That
 * constructor passes the binding component, root view and local field count up to ViewDataBinding
 * and then stores each view in a final field that callers read directly.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.activity.activityviewpager.StyledTabLayout;
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.SubscriptionsAgreementDetailsViewModel;

public abstract class AgreementDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final StyledTabLayout tabLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Marked Bindable, so layout expressions that read this view model are refreshed when a change
   * to it is notified; it stays null until it is assigned.
   */
  @Bindable
  protected SubscriptionsAgreementDetailsViewModel viewModel;

  /**
   * Parameters are positional and ordered differently from the fields: tabLayout comes before
   * toolbar, and secondTextView comes before textView. Passing two TextViews in swapped order
   * still compiles but wires the wrong views.
   */
  protected AgreementDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarImage, AppBarLayout appBarLayout, StyledTabLayout tabLayout,
      Toolbar toolbar, TextView secondTextView, TextView textView, TextView thirdTextView,
      ViewPager viewPager, CoordinatorLayout coordinatorLayout, LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.appBarLayout = appBarLayout;
    this.secondTextView = secondTextView;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.toolbar = toolbar;
    this.thirdTextView = thirdTextView;
    this.viewPager = viewPager;
    this.coordinatorLayout = coordinatorLayout;
    this.linearLayout = linearLayout;
  }
}
