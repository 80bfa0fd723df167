package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Receipt row with two icons and five TextViews; only title, subtitle and caption are bindable.
 */
public abstract class ViewSimpleTransactionDetailsBinding extends ViewDataBinding {

  @NonNull
  public final ImageView leftIcon;
  @NonNull
  public final ImageView rightIcon;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleLabel;
  @NonNull
  public final TextView captionText;
  /**
   * valueText and badgeText have no property here, so their content is set on the views directly.
   */
  @NonNull
  public final TextView valueText;
  @NonNull
  public final TextView badgeText;
  @NonNull
  public final ConstraintLayout container;
  @Bindable
  protected String title;
  @Bindable
  protected String subtitle;
  @Bindable
  protected String caption;

  /**
   * Five TextViews and two ImageViews by position; reordering them at one end only compiles but
   * swaps content.
   */
  protected ViewSimpleTransactionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon,
      ImageView rightIcon, TextView titleText, TextView subtitleLabel, TextView captionText,
      TextView valueText, TextView badgeText, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.subtitleLabel = subtitleLabel;
    this.captionText = captionText;
    this.valueText = valueText;
    this.badgeText = badgeText;
    this.container = container;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setCaption(@Nullable String caption);
}
