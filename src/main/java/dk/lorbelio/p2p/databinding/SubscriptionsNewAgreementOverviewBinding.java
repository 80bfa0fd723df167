package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.base.customview.expandableconstraintlayout.ExpandableConstraintLayout;
import dk.lorbelio.p2p.ui.recurring.newagreement.overview.SubscriptionsNewAgreementOverviewViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Holds the views of fragment_subscriptions_new_agreement_overview: the merchant, the product and
 * one-off payment sections, the plan and the continue button. The view model is bound by the
 * implementing class.
 */
public abstract class SubscriptionsNewAgreementOverviewBinding extends ViewDataBinding {
  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView dashedLine;

  @NonNull
  public final RoundedImageView merchantLogo;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView descriptionTitleView;

  @NonNull
  public final TextView descriptionTitleLabel;

  @NonNull
  public final TextView productDescriptionView;

  @NonNull
  public final TextView frequencyLabel;

  @NonNull
  public final TextView frequencyView;

  @NonNull
  public final TextView merchantNameView;

  @NonNull
  public final TextView nextPaymentView;

  @NonNull
  public final TextView productAmountView;

  @NonNull
  public final TextView oneOffDescriptionView;

  @NonNull
  public final TextView oneOffAmountView;

  @NonNull
  public final TextView oneOffAmountLabel;

  @NonNull
  public final TextView paymentLabelView;

  @NonNull
  public final TextView planView;

  @NonNull
  public final TextView productLabel;

  @NonNull
  public final ExpandableConstraintLayout expandableLayout;

  @NonNull
  public final ConstraintLayout descriptionLayout;

  @NonNull
  public final ConstraintLayout oneOffLayout;

  @NonNull
  public final LinearLayout productLayout;

  @Nullable
  protected SubscriptionsNewAgreementOverviewViewModel mViewModel;

  protected SubscriptionsNewAgreementOverviewBinding(
      Object _bindingComponent, View _root, int _localFieldCount, Button continueButton,
      ImageView dashedLine, RoundedImageView merchantLogo, LoadingView loadingView,
      NestedScrollView scrollView, CoordinatorLayout rootLayout, TextView descriptionTitleView,
      TextView descriptionTitleLabel, TextView productDescriptionView, TextView frequencyLabel,
      TextView frequencyView, TextView merchantNameView, TextView nextPaymentView,
      TextView productAmountView, TextView oneOffDescriptionView, TextView oneOffAmountView,
      TextView oneOffAmountLabel, TextView paymentLabelView, TextView planView,
      TextView productLabel, ExpandableConstraintLayout expandableLayout,
      ConstraintLayout descriptionLayout, ConstraintLayout oneOffLayout, LinearLayout productLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.dashedLine = dashedLine;
    this.merchantLogo = merchantLogo;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.rootLayout = rootLayout;
    this.descriptionTitleView = descriptionTitleView;
    this.descriptionTitleLabel = descriptionTitleLabel;
    this.productDescriptionView = productDescriptionView;
    this.frequencyLabel = frequencyLabel;
    this.frequencyView = frequencyView;
    this.merchantNameView = merchantNameView;
    this.nextPaymentView = nextPaymentView;
    this.productAmountView = productAmountView;
    this.oneOffDescriptionView = oneOffDescriptionView;
    this.oneOffAmountView = oneOffAmountView;
    this.oneOffAmountLabel = oneOffAmountLabel;
    this.paymentLabelView = paymentLabelView;
    this.planView = planView;
    this.productLabel = productLabel;
    this.expandableLayout = expandableLayout;
    this.descriptionLayout = descriptionLayout;
    this.oneOffLayout = oneOffLayout;
    this.productLayout = productLayout;
  }

  public abstract void setViewModel(@Nullable SubscriptionsNewAgreementOverviewViewModel viewModel);
}
