package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes one TextView and declares no bound variable.
 */
public abstract class ItemWalletAddPaymentSourceBinding
  extends ViewDataBinding
{
  public final TextView textView;
  
  protected ItemWalletAddPaymentSourceBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView)
  {
    super(paramObject, paramView, paramInt);
    this.textView = paramTextView;
  }
}
