package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * A frame and its text view, with no bound variables.
 */
public abstract class ViewAddPaymentSourceBinding extends ViewDataBinding {

  public final FrameLayout frame;

  public final TextView text;

  protected ViewAddPaymentSourceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frame, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.text = text;
  }

}
