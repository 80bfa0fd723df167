/*
 * Holds the views of a gift card list item and nine bindable variables for its texts, state and
 * icon. The views are a button, the gift card component, three texts, the card and a nested footer
 * binding. The constructor stores each view reference in a final field, and no setters are
 * declared here.
 */
package dk.lorbelio.p2p.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galbeto.design.component.giftcard.GiftCardComponent;

public abstract class GiftCardItemBinding extends ViewDataBinding {
  public final Button button;

  public final GiftCardComponent giftCardComponent;

  public final TextView titleText;

  public final TextView secondaryText;

  public final TextView amountText;

  public final CardView cardView;

  /**
   * Another binding class of this package, so the footer's views are reached through
   * footerBinding's own fields.
   */
  public final IconTextBinding footerBinding;

  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  @Bindable
  protected Boolean visible;

  @Bindable
  protected String actionText;

  @Bindable
  protected String messageText;

  @Bindable
  protected Boolean enabled;

  /**
   * The icon is described by three variables: a name, a Drawable and a colour. All three are
   * object types, so each may stay null.
   */
  @Bindable
  protected String iconName;

  @Bindable
  protected Drawable icon;

  @Bindable
  protected Integer iconColor;

  protected GiftCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, GiftCardComponent giftCardComponent, TextView titleText,
      TextView secondaryText, TextView amountText, CardView cardView,
      IconTextBinding footerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.giftCardComponent = giftCardComponent;
    this.titleText = titleText;
    this.secondaryText = secondaryText;
    this.amountText = amountText;
    this.cardView = cardView;
    this.footerBinding = footerBinding;
  }
}
