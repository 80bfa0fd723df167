/*
 * Holds the single RecyclerView of one layout and provides static methods that inflate that layout
 * through the data binding library.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.lorbelio.mobilepay.R;

public abstract class BottomSheetListOptionsBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected BottomSheetListOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static BottomSheetListOptionsBinding inflate(LayoutInflater inflater) {
    // Passes DataBindingUtil's default component, so this matches calling inflateWithComponent
    // with that component.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetListOptionsBinding inflateWithComponent(LayoutInflater inflater,
      Object component) {
    // Inflates bottom_sheet_view_activity_list_options with a null parent and without attaching,
    // so the caller must add the root view itself; the cast throws ClassCastException if that
    // layout binds to another class.
    return (BottomSheetListOptionsBinding)
        ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_view_activity_list_options, null, false, component);
  }
}
