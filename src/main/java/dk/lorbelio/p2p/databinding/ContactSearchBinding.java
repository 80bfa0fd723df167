/*
 * Shows or hides the contact search content according to a ContactPickerViewModel2.ViewState.
 * setPermissionState stores the state, raises a dirty bit and requests a rebind. executeBindings
 * then checks once whether the state is Idle and sets contentLayout's visibility. The header,
 * no-results, permission and list views are only exposed to callers and are not changed here.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerViewModel2;

public class ContactSearchBinding extends ContactPickerSearchResultsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These six views carry no binding expression, so mapBindings finds them by id and places them
     * in slots 2 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvContactsHeader, 2);
        sViewsWithIds.put(R.id.tvNoResultsFound, 3);
        sViewsWithIds.put(R.id.ivContactsPermission, 4);
        sViewsWithIds.put(R.id.tvContactsPermissionBody, 5);
        sViewsWithIds.put(R.id.tvContactsPermissionLink, 6);
        sViewsWithIds.put(R.id.rvSearchResults, 7);
    }
    /**
     * The ScrollView root from slot 0 is not passed to the base class, so this binding holds it
     * itself.
     */
    private final ScrollView mRoot;

    /**
     * Bits are 0x1 view state and 0x2 full refresh, and mask 0x3 covers both.
     */
    private long mDirtyFlags = -1L;

    public ContactSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ContactSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[1]
            );
        this.mRoot = (ScrollView) bindings[0];
        this.mRoot.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactPickerViewModel2.ViewState mViewModel = this.mViewModel;
        boolean viewModelIsIdle = false;
        int viewModelInstanceofViewVISIBLEViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                    // instanceof is false for null, so a null state hides the content just like
                    // any state other than Idle.
                    viewModelIsIdle = mViewModel instanceof ContactPickerViewModel2.ViewState.Idle;
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsIdle) {
                        // 0x4 and 0x8 only record which branch this pass took.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // the content is only shown while idle
                viewModelInstanceofViewVISIBLEViewVISIBLEViewGONE = ((viewModelIsIdle) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.contentLayout.setVisibility(viewModelInstanceofViewVISIBLEViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside mask 0x3, so the next pass always recomputes the content
                // visibility.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId, final Object object, final int fieldId) {

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 129 is also the id passed to notifyPropertyChanged; any other id returns false and
        // changes nothing.
        if (129 == variableId) {
            setPermissionState((ContactPickerViewModel2.ViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPermissionState(ContactPickerViewModel2.ViewState PermissionState) {
        this.mViewModel = PermissionState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
}
