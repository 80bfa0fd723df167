/*
 * Concrete binding for a subscriptions search-results layout whose root is a ScrollView. It maps
 * its child views by id into a binding array and passes them to the superclass. There are no
 * variables or observable fields, so the dirty flags only track whether a rebind is still pending,
 * and executing bindings just clears them.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SearchResultsBinding extends SubscriptionsSearchResultsBinding {

    /**
     * A null value here means the layout has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps three view ids to array slots 1 to 3, and mapBindings places the root view in slot
        // 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvNoResultsFoundHeader, 1);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvNoResultsFoundText, 2);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.rvSearchResults, 3);
    }

    private final ScrollView scrollView;
    private long mDirtyFlags;

    public SearchResultsBinding(DataBindingComponent bindingComponent, View root) {
        // The array has four slots, which are the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SearchResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot casts follow the id map: 3 becomes the RecyclerView and 1 and 2 become the
        // TextViews, and they are passed in that order. A local field count of 0 means nothing is
        // observed.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        // This is overwritten to 1 two lines below by invalidateAll, which also requests the first
        // rebind.
        mDirtyFlags = -1L;
        this.scrollView = (ScrollView) bindings[0];
        // Clears the layout tag on the root ScrollView now that mapping is done.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This returns true for every variable id but stores nothing.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, so both -1 and 1 report true.
            return !(this.mDirtyFlags == 0);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The rebind is requested outside the lock, after the flag has been set.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the only work done here, since no values are pushed to views.
            // After this runs, hasPendingBindings returns false.
            this.mDirtyFlags = 0;
        }
    }
}
