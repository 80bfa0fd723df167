/*
 * Binds a contact chip input layout to a RequestViewModel held as a bindable variable. The
 * layout's views are an edit text, an image button, two text views, a linear layout and a
 * ContactChipView. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding, then keeps each view in a public final field for direct access.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.request.ui.RequestViewModel;
import dk.lorbelio.p2p.feature.request.ui.contactchip.ContactChipView;

public abstract class ContactChipBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout chipLayout;

  @NonNull
  public final ContactChipView contactChipView;

  @Bindable
  protected RequestViewModel viewModel;

  /**
   * Parameters arrive with secondTextView before textView; both are TextViews, so mixing up the
   * two compiles but swaps the fields.
   */
  protected ContactChipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, ImageButton imageButton, TextView secondTextView, TextView textView,
      LinearLayout chipLayout, ContactChipView contactChipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.imageButton = imageButton;
    this.secondTextView = secondTextView;
    this.textView = textView;
    this.chipLayout = chipLayout;
    this.contactChipView = contactChipView;
  }
}
