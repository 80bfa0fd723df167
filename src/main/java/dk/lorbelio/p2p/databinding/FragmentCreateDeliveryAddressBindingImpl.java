package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.activityviewpager.StyledTabLayout;
import dk.lorbelio.p2p.feature.online.delivery.edit.create.CreateDeliveryAddressViewModel;

/**
 * Expressionless binding. The tab layout and pager are exposed for the caller to wire, and
 * executeBindings only clears the flags.
 */
public class FragmentCreateDeliveryAddressBindingImpl extends CreateDeliveryAddressBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Both views are found by id: tabs at slot 1, pager at slot 2. Slot 0 is the root
        // LinearLayout.
        sViewsWithIds.put(R.id.stlCreateAddress, 1);
        sViewsWithIds.put(R.id.vpCreateAddress, 2);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public FragmentCreateDeliveryAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((CreateDeliveryAddressViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(CreateDeliveryAddressViewModel viewModel) {
        // Stores the model only. Nothing is marked dirty, so no rebind follows from this call.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    private FragmentCreateDeliveryAddressBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        super(bindingComponent, root, 0, (StyledTabLayout) bindings[1], (ViewPager) bindings[2]);

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, before the root is tagged with this
        // binding.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // dirtyFlags starts at -1L, so the binding reports pending work until this first pass
        // runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int field) {
        return false;
    }
}
