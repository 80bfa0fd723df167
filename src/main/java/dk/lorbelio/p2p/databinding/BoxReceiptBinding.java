/*
 * Holds the views of a receipt layout so they are reached through fields instead of lookups. Plain
 * views sit beside three nested bindings, avatar, details and transactionText, whose own fields
 * reach included sub-layouts. A ReceiptPresenter is kept in the protected presenter field. The one
 * protected constructor assigns every view field once.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.legacy.widget.Space;

import dk.lorbelio.p2p.feature.activity.general.p2b.box.ReceiptPresenter;

public abstract class BoxReceiptBinding
  extends ViewDataBinding
{
  /**
   * Nested binding: the avatar's own views are fields of this object, not of the receipt binding.
   */
  public final RoundedImageTextBinding avatar;
  public final View bottomDivider;
  public final ConstraintLayout contentLayout;
  public final EmojiAppCompatTextView emojiText;
  public final ImageView imageView;
  public final TextValuesBinding details;
  public final View divider;
  public final ConstraintLayout rootLayout;
  public final TextView referenceText;
  public final Space space;
  public final TextView subtitleText;
  public final TextView titleText;
  public final P2bTransactionDetailsBinding transactionText;
  protected ReceiptPresenter presenter;
  
  /**
   * Parameters come in a different order from the field declarations, and several share a type, so
   * a swapped argument still compiles but binds the wrong view. For example, the three TextViews
   * map to title, subtitle and reference in that order.
   */
  protected BoxReceiptBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView, P2bTransactionDetailsBinding paramTransactionDetailsBinding3, EmojiAppCompatTextView paramEmojiAppCompatTextView, Space paramSpace, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, View paramView2, TextValuesBinding paramTextValuesBinding, View paramView3, RoundedImageTextBinding paramRoundedImageTextBinding, ConstraintLayout paramConstraintLayout1, ConstraintLayout paramConstraintLayout2)
  {
    super(paramObject, paramView, paramInt);
    this.imageView = paramImageView;
    this.transactionText = paramTransactionDetailsBinding3;
    this.emojiText = paramEmojiAppCompatTextView;
    this.space = paramSpace;
    this.titleText = paramTextView1;
    this.subtitleText = paramTextView2;
    this.referenceText = paramTextView3;
    this.divider = paramView2;
    this.details = paramTextValuesBinding;
    this.bottomDivider = paramView3;
    this.avatar = paramRoundedImageTextBinding;
    this.contentLayout = paramConstraintLayout1;
    this.rootLayout = paramConstraintLayout2;
  }
}
