/*
 * Wraps a single Switch and keeps the bound label, checked flag and BorderStyle for whichever
 * subclass implements the abstract setters.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.BorderStyle;

public abstract class SwitchBinding extends ViewDataBinding {
  @NonNull
  public final Switch switchView;

  protected String label;

  protected boolean checked;

  protected BorderStyle itemModel;

  protected SwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch switchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchView = switchView;
  }

  public abstract void setLabel(@Nullable String label);

  public abstract void setChecked(boolean checked);

  /**
   * Reads the stored field rather than the Switch itself, so it returns the last bound value, or
   * false before any binding.
   */
  public boolean getChecked() {
    return checked;
  }

  public abstract void setItemModel(@Nullable BorderStyle itemModel);
}
