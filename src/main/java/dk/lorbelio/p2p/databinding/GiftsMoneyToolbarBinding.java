package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.gifts.money.MoneyGiftViewModel;

public class GiftsMoneyToolbarBinding extends FrameContentBinding {
  @Nullable
  private static final IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIds = new SparseIntArray();

  /**
   * All bits are set, so hasPendingBindings is true until the first executeBindings clears the
   * flags.
   */
  private long dirtyFlags = -1;

  static {
    // R.id.toolbar goes to slot 1 and slot 0 is the root container, which is why mapBindings gets
    // a size of 2.
    viewIds.put(R.id.toolbar, 1);
  }

  public GiftsMoneyToolbarBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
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
    // There are no observable fields (count 0 in the constructor), so no field change ever
    // triggers a rebind.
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
      setViewModel((MoneyGiftViewModel) variable);
    }
    else  {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the model. It marks nothing dirty, and executeBindings reads nothing from it.
   */
  public void setViewModel(@Nullable MoneyGiftViewModel viewModel) {
    this.mViewModel = mViewModel;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound from the model; this only clears the pending flags.
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  private GiftsMoneyToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        , (View) bindings[1]
        );
    // The tag only served mapBindings to find the view, so it is cleared.
    this.frameLayout.setTag(null);
    setRootTag(root);
    // Runs last, so the first rebind sees every field assigned.
    invalidateAll();
  }
}
