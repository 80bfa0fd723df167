package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftViewModel;

public class ActivityReceiveGiftBindingImpl extends ReceiveGiftBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
  }
  private long mDirtyFlags = -1L;

  public ActivityReceiveGiftBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The bindings array has two slots, for the root and the toolbar.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActivityReceiveGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[0], (View) bindings[1]
      );
    this.frameLayout.setTag(null);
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
      // hasPendingBindings stays true until executeBindings resets the flags to 0.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  //--------------------------------------------------------------
  // LEGACY PROPERTY SETTER METHODS
  //--------------------------------------------------------------

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      // Only variable id 176 is accepted, and any other id returns false. A value of the wrong
      // type throws ClassCastException at the cast.
      if (176 == variableId) {
          setViewModel((ReceiveGiftViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable ReceiveGiftViewModel viewModel) {
    // Stores the model only. No dirty bit is set, no rebind is requested, and executeBindings
    // pushes nothing into views.
    this.viewModel = viewModel;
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
