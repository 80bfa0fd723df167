/*
 * Abstract binding for a payout receipt layout that bundles three images, several texts, an
 * emoji-capable text view, spacer views and two included sub-bindings. Every reference is final
 * and assigned once in the constructor after ViewDataBinding is initialised. A receipt view model
 * slot is left for a subclass to set and read.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.PayOutMobilePayUserReceiptViewModel;

public abstract class MobilePayUserBinding extends ViewDataBinding {
  public final ImageView imageView1;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final ConstraintLayout contentLayout;

  public final TextView text1;

  /**
   * Uses the androidx emoji TextView so that emoji are rendered through the emoji support library.
   */
  public final EmojiAppCompatTextView emojiText;

  public final TextView text2;

  public final TextView text3;

  public final View view1;

  /**
   * A nested binding for an included layout rather than a view; its views are reached through its
   * own fields.
   */
  public final ProfileImageBinding headerView;

  /**
   * Also a nested binding; its views belong to that binding, not to this one.
   */
  public final ActionDialogBinding footerView;

  public final View separator;

  public final ConstraintLayout rootLayout;

  /**
   * Null until a subclass assigns it; no setter is declared here.
   */
  protected PayOutMobilePayUserReceiptViewModel payoutUserViewModel;

  protected MobilePayUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView1, ImageView imageView2, ImageView imageView3,
      ConstraintLayout contentLayout, TextView text1, EmojiAppCompatTextView emojiText,
      TextView text2, TextView text3, View view1, ProfileImageBinding headerView,
      ActionDialogBinding footerView, View separator, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.contentLayout = contentLayout;
    this.text1 = text1;
    this.emojiText = emojiText;
    this.text2 = text2;
    this.text3 = text3;
    this.view1 = view1;
    this.headerView = headerView;
    this.footerView = footerView;
    this.separator = separator;
    this.rootLayout = rootLayout;
  }
}
