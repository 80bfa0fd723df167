/*
 * Binds a memberships screen whose root holds two included layouts, the load-error and empty
 * views, alongside a recycler and a loading view. It declares no variables and binds no
 * expressions of its own. Its work is keeping the two child bindings in step: invalidation,
 * pending-work checks, execution and the lifecycle owner are each passed on to both children.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

public class LoyaltyMembershipsBinding extends RecyclerLoadingBinding {

  /**
   * Five view slots in all; the root at slot 0 includes the load-error layout at slot 1 and the
   * empty layout at slot 2.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
  static {
    sIncludes.setIncludes(0, 
            new String[] {"view_loyalty_memberships_load_error", "view_loyalty_memberships_empty"},
            new int[] {1, 2},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_loyalty_memberships_load_error,
                dk.lorbelio.mobilepay.R.layout.view_loyalty_memberships_empty});
      }

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The recycler and loading view have no binding tags, so they are located by id and placed in
    // slots 3 and 4.
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.rvMemberships, 3);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.loadingView, 4);
  }

  // variables
  private long mDirtyFlags = -1L;

  public LoyaltyMembershipsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LoyaltyMembershipsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of local fields, the two child bindings handled by onFieldChange.
    super(bindingComponent, root, 2
        , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[4]
        , (com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView) bindings[3]
        , (dk.lorbelio.p2p.databinding.BaseViewBinding) bindings[2]
        , (dk.lorbelio.p2p.databinding.EmptyContentBinding) bindings[1]
        , (android.widget.FrameLayout) bindings[0]
        );
    // Registers each child as contained in this binding, so a child's rebind is routed through
    // this one.
    setContainedBinding(this.firstSection);
    setContainedBinding(this.emptyContent);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-invalidation bit. The children are invalidated too, since this binding has
      // nothing of its own to bind.
      mDirtyFlags = 0x4L;
    }
    emptyContent.invalidateAll();
    firstSection.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either child counts as pending here.
    if (emptyContent.hasPendingBindings()) {
        return true;
    }
    if (firstSection.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // No variables are declared, so every id is accepted and nothing is stored.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLoadErrorView((dk.lorbelio.p2p.databinding.BaseViewBinding) object, fieldId);
      case 1 :
        return onChangeNoMembershipsView((dk.lorbelio.p2p.databinding.EmptyContentBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoadErrorView(dk.lorbelio.p2p.databinding.BaseViewBinding LoadErrorView, int fieldId) {
    // fieldId 0 is a change of the whole child binding and sets flag 0; other ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeNoMembershipsView(dk.lorbelio.p2p.databinding.EmptyContentBinding NoMembershipsView, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared without being read, because no view here depends on them;
      // executeBindingsOn runs each child's pending bindings.
      mDirtyFlags = 0;
    }
    executeBindingsOn(emptyContent);
    executeBindingsOn(firstSection);
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Passing the owner down lets LiveData observed in the children follow the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    emptyContent.setLifecycleOwner(lifecycleOwner);
    firstSection.setLifecycleOwner(lifecycleOwner);
  }
  /* flag mapping
      flag 0 (0x1L): loadErrorView
      flag 1 (0x2L): noMembershipsView
      flag 2 (0x4L): null
    flag mapping end*/
}
