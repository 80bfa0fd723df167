package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.onboarding.registercardinfo.RegisterCardInfoViewModel;
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView;

/**
 * Binding with no bound expressions. The views are handed to the superclass, and the view model is
 * only stored.
 */
public class FragmentOnboardingRegisterCardInfoBindingImpl extends RegisterCardInfoBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    // Dirty bits: 2 rebind everything
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.wScrollView, 1);
        viewsWithIds.put(R.id.ivRegisterCardInfoIcon, 2);
        viewsWithIds.put(R.id.tvRegisterCardInfoTitle, 3);
        viewsWithIds.put(R.id.tvRegisterCardInfoBody, 4);
        viewsWithIds.put(R.id.bRegisterCardInfoContinue, 5);
    }

    public FragmentOnboardingRegisterCardInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0 plus the five id-mapped views at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since 0 local fields are passed to super, so no change ever
        // triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (176 != variableId) {
            return false;
        }
        setRegisterCardInfoViewModel((RegisterCardInfoViewModel) variable);
        return true;
    }

    public void setRegisterCardInfoViewModel(RegisterCardInfoViewModel viewModel) {
        // No dirty bit or rebind request is needed, because executeBindings reads nothing from the
        // view model.
        this.viewModel = viewModel;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind. Clearing the flags only makes hasPendingBindings false.
            this.mDirtyFlags = 0;
        }
    }

    private FragmentOnboardingRegisterCardInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[5], (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (FadingBottomEdgeScrollView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
