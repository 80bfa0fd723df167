/*
 * Binds a FrameLayout root that includes a badge info layout, and fills that included binding with
 * a fixed title, subtitle and info icon from resources. The constructor maps both views, links the
 * included binding as a child, and calls invalidateAll. invalidateAll sets the 0x2 flag, so the
 * next executeBindings pass loads the strings and icon. A change in the included binding sets only
 * the 0x1 flag, which skips the resource work but still runs the included layout's bindings. The
 * layout declares no variables.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class AgreementsBadgeBinding extends ItemRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Binding slot 0, the root, contains the included view_badge_info layout, which is stored
        // in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"view_badge_info"},
            new int[] {1},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_badge_info});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public AgreementsBadgeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AgreementsBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: the included binding is watched as local
        // field 0, the id onFieldChange checks.
        super(bindingComponent, root, 1
            , (dk.lorbelio.p2p.databinding.ViewBadgeInfoBinding) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.section);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeSection(dk.lorbelio.p2p.databinding.ViewBadgeInfoBinding section, int fieldId) {
        // any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning, rather than OR-ing, replaces pending flags with 0x2 so the next pass
                // reloads the resource texts and icon.
                mDirtyFlags = 0x2L;
        }
        section.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (section.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeSection((dk.lorbelio.p2p.databinding.ViewBadgeInfoBinding) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, any id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        section.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so changes that arrive during binding
            // set fresh flags for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only a full invalidation reaches this block; a pass with flags 0x1, from a section
        // change, skips all three lookups.
        if ((dirtyFlags & 0x2L) != 0) {
            this.section.setTitle(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.mpr_agreements_potential_cta_button));
            this.section.setSubtitle(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.mpr_agreements_list_existing_no_data));
            this.section.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), dk.lorbelio.mobilepay.R.drawable.mp_ic_info));
        }
        executeBindingsOn(section);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): null
    flag mapping end*/
}
