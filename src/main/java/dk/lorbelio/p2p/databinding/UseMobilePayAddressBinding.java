/*
 * Binds a switch row, made of a label, a toggle switch and their constraint layout container,
 * without pushing any values into those views. Its dirty flag only records that a pass is pending.
 * invalidateAll sets the flag, executeBindings clears it without touching a view, and
 * hasPendingBindings reports whether it is set.
 */
package dk.lorbelio.p2p.databinding;

import androidx.databinding.ViewDataBinding;

public class UseMobilePayAddressBinding extends SwitchRowBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The label lands in slot 1 and the toggle in slot 2 of the three-slot array; slot 0 is the
    // root container cast in the private constructor.
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvUseMobilePayAddressDataLabel, 1);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.sUseMobilePayAddressToggle, 2);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 1 before any pass
   * runs.
   */
  private long mDirtyFlags = -1L;

  public UseMobilePayAddressBinding(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Keeps no state for any id and returns true whatever id or value arrives.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private UseMobilePayAddressBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Switch) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
