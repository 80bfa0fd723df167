/*
 * Keeps one String variable, value, and no view fields, so only the root view is reachable.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StringValueBinding
  extends ViewDataBinding
{
  protected String value;
  
  protected StringValueBinding(Object paramObject, View paramView, int paramInt)
  {
    super(paramObject, paramView, paramInt);
  }
}
