/*
 * Holds one TextView and a protected String variable, value. No setter for value is declared here.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextInputValueBinding
  extends ViewDataBinding
{
  public final TextView textView;
  protected String value;
  
  protected TextInputValueBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView)
  {
    super(paramObject, paramView, paramInt);
    this.textView = paramTextView;
  }
}
