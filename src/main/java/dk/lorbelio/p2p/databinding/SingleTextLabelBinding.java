/*
 * Holds one text view as a public field with no binding variables, so text is set directly on it.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextLabelBinding
  extends ViewDataBinding
{
  public final TextView textView;
  
  protected SingleTextLabelBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView)
  {
    super(paramObject, paramView, paramInt);
    this.textView = paramTextView;
  }
}
