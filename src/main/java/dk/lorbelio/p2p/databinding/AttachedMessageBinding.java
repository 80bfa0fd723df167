/*
 * Binds a single emoji-capable text view showing an attached message and offers static inflate
 * helpers. The one-argument inflate fills in the default binding component and delegates to the
 * two-argument form, which inflates the layout resource through ViewDataBinding.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import dk.lorbelio.mobilepay.R;

public abstract class AttachedMessageBinding extends ViewDataBinding {
  @NonNull
  public final EmojiAppCompatTextView textView;

  @Bindable
  protected String attachedMessage;

  protected AttachedMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiAppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static AttachedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns whatever component was set globally through DataBindingUtil, and
    // that may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  // Inflates the layout with an explicitly given binding component.
  @NonNull
  @Deprecated
  public static AttachedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root is returned detached and the
    // caller must add it to a view hierarchy itself.
    return ViewDataBinding.<AttachedMessageBinding>inflateInternal(inflater, R.layout.view_receipt_attached_message, null, false, component);
  }

  /**
   * Declared abstract here, so a subclass implements how a new message is applied; null is
   * accepted.
   */
  public abstract void setMessage(@Nullable String attachedMessage);
}
