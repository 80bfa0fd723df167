/*
 * Holds a final reference to a list view and provides static factories that inflate
 * R.layout.view_suggestions_options with no parent. The one-argument inflate supplies the default
 * binding component and delegates to the deprecated two-argument overload.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.lorbelio.mobilepay.R;

public abstract class SuggestionsOptionsBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView list;

  protected SuggestionsOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @NonNull
  public static SuggestionsOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestionsOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attachToParent is false, so the root comes back unattached and the caller
    // has to add it to a view hierarchy; with no parent, LayoutInflater ignores the root's XML
    // layout parameters.
    return ((SuggestionsOptionsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_suggestions_options, null, false, component));
  }
}
