/*
 * Holds an icon, a divider and a frame container, and declares ten layout variables set through
 * abstract setters: three primitive flags, a sender account, a click listener and five strings.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.receipt.model.TransactionDetails;

public abstract class ReceiptDetailBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;
  @NonNull
  public final View divider;
  @NonNull
  public final FrameLayout container;
  /**
   * primary, expanded and favorite are primitives, so each is false until its setter runs and none
   * can be null.
   */
  @Bindable
  protected boolean primary;
  @Bindable
  protected boolean expanded;
  @Bindable
  protected boolean favorite;
  /**
   * A nested type of TransactionDetails; setSenderAccount accepts null for it.
   */
  @Bindable
  protected TransactionDetails.SenderAccount senderAccount;
  @Bindable
  protected View.OnClickListener actionClick;
  @Bindable
  protected String amount;
  @Bindable
  protected String name;
  @Bindable
  protected String iban;
  @Bindable
  protected String note;
  @Bindable
  protected String reference;

  protected ReceiptDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, View divider, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.divider = divider;
    this.container = container;
  }

  /**
   * Abstract, like the nine setters after it, so every concrete subclass has to implement all ten
   * before it can be instantiated.
   */
  public abstract void setPrimary(boolean primary);

  public abstract void setExpanded(boolean expanded);

  public abstract void setFavorite(boolean favorite);

  public abstract void setSenderAccount(@Nullable TransactionDetails.SenderAccount senderAccount);

  public abstract void setActionClick(@Nullable View.OnClickListener actionClick);

  public abstract void setAmount(@Nullable String amount);

  public abstract void setName(@Nullable String name);

  public abstract void setIban(@Nullable String iban);

  public abstract void setNote(@Nullable String note);

  public abstract void setReference(@Nullable String reference);
}
