/*
 * Binds a toggles screen by finding a root ConstraintLayout, a header TextView and a RecyclerView
 * in the inflated tree and passing them to ActivityTogglesBinding. The public constructor collects
 * views with mapBindings using the ids in viewIds. The private constructor then casts the array
 * slots, clears the root's tag and calls invalidateAll to schedule a first rebind. Setting the
 * view model only stores it, executeBindings just clears dirtyFlags without touching any view, and
 * onFieldChange ignores every observable change.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.ui.dev.BackendTogglesViewModel;

public class DevTogglesBinding extends ActivityTogglesBinding {
  @Nullable
  private static final IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIds = new SparseIntArray();

  /**
   * Starts at -1, with all bits set, so hasPendingBindings reports pending work before the first
   * executeBindings runs.
   */
  private long dirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  static {
    viewIds.put(R.id.root, 1);
    viewIds.put(R.id.tv_header, 2);
    viewIds.put(R.id.rv_toggles, 3);
  }

  public DevTogglesBinding(DataBindingComponent bindingComponent, View root) {
    // 4 is the size of the array mapBindings fills: slot 0 for the root and slots 1 to 3 from
    // viewIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldIndex, Object object, int fieldId) {
    switch(localFieldIndex)  {
        default:
            return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // binding variable id of the view model
    if (176 == variableId) {
      setViewModel((BackendTogglesViewModel) variable);
    }
    else  {
      // Returning false tells the caller this layout has no variable with that id.
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable BackendTogglesViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  private DevTogglesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
