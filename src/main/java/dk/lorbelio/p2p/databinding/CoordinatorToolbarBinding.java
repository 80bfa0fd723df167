/*
 * Binds a layout whose root is a CoordinatorLayout holding one toolbar view, with no variables and
 * no observed fields. A dirty-flag word records whether a rebind is due: invalidateAll sets it and
 * asks for a rebind, and executeBindings clears it, since there is nothing to write to the views.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

public class CoordinatorToolbarBinding extends CoordinatorBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  /**
   * Maps the toolbar id to slot 1 of the bindings array; slot 0 is the root, which gives the two
   * slots passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
  }
  /**
   * Starts at -1, all bits set, so hasPendingBindings reports true until the first executeBindings
   * runs.
   */
  private long mDirtyFlags = -1L;

  public CoordinatorToolbarBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private CoordinatorToolbarBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0], (View) bindings[1]
      );
    // Clears the tag the root layout carried once mapBindings has used it to locate views.
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  //--------------------------------------------------------------
  // LEGACY PROPERTY SETTER METHODS
  //--------------------------------------------------------------

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int localFieldId2) {
  return false;
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          mDirtyFlags = 0;
      }
  }
}
