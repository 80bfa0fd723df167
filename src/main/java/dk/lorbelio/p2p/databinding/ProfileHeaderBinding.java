/*
 * Holds the views of a profile header, among them a rounded avatar image and a
 * FragmentContainerView that hosts a fragment inside the header, plus the amount, date,
 * description and currency values bound to it. Values enter through four abstract nullable setters
 * implemented by a subclass.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.Date;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView emailView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * The binding only holds this container view; the fragment shown in it is added through a
   * FragmentManager.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * BigDecimal keeps the amount exact, without the binary rounding of a double.
   */
  protected BigDecimal mAmount;

  protected Date mDate;

  protected String mDescription;

  protected String mCurrency;

  protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarView, TextView nameView, TextView emailView, TextView subtitleView,
      TextView dateView, LinearLayout containerLayout, FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.emailView = emailView;
    this.subtitleView = subtitleView;
    this.dateView = dateView;
    this.containerLayout = containerLayout;
    this.fragmentContainer = fragmentContainer;
  }

  /**
   * Each of the four setters accepts null, so the subclass must handle a missing amount, date,
   * description or currency.
   */
  public abstract void setAmount(@Nullable BigDecimal amount);

  public abstract void setDate(@Nullable Date date);

  public abstract void setDescription(@Nullable String description);

  public abstract void setCurrency(@Nullable String currency);

}
