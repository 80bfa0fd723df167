/*
 * Binds two nullable Booleans onto a switch row. setSwitchEnabled sets dirty bit 0x1,
 * setSwitchChecked sets 0x2, and invalidateAll sets 0x4, which the constructor uses to force the
 * first pass. executeBindings tests each output against its own mask, so only views whose inputs
 * changed are written. The enabled value drives the toggle's enabled state and the subtitle color,
 * and the checked value drives the title's visibility. Bit 0x4 alone applies the bottom corner
 * rounding.
 */
package dk.lorbelio.p2p.databinding;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;

public class SwitchListItemBinding extends ToggleRowBinding{

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vDivider, 4);
    }

    public SwitchListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Passes 5 as the array size: slots 0 to 3 are tagged views and slot 4 is vDivider from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }


    private final ListItemView listItemView;
    // we use the dirty flag to form an OR and force data update in the executeBindings method
    private long dirtyFlags = -1;

    private SwitchListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        super(bindingComponent, root, 0
                , (SwitchCompat) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (View) bindings[4]
        );
        this.listItemView = (ListItemView) bindings[0];
        this.listItemView.setTag(null);
        this.toggle.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is contained in both 0x5 and 0x6, so an invalidate rewrites every view, not
                // just the rounding.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 63 is the id of the enabled variable and 76 the id of the checked variable. Any other id
        // returns false without touching state.
        if (63 == variableId) {
            setSwitchEnabled((java.lang.Boolean) variable);
        }
        else if (76 == variableId) {
            setSwitchChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSwitchEnabled(java.lang.Boolean SwitchEnabled) {
        this.enabledValue = SwitchEnabled;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public void setSwitchChecked(java.lang.Boolean SwitchChecked) {
        this.checkedValue = SwitchChecked;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps a setter that runs mid-pass from
            // being lost; its bit triggers a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean SwitchEnabled = this.enabledValue;
        java.lang.Boolean SwitchChecked = this.checkedValue;
        boolean SwitchEnabledSafeSwitchEnabled = false;
        int SwitchEnabledDarkBlueDarkBlueR60 = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox maps null to false, so a missing enabled value disables the toggle and
            // selects dark_blue_60.
            SwitchEnabledSafeSwitchEnabled = ViewDataBinding.safeUnbox(SwitchEnabled);
            if ((dirtyFlags & 0x5) != 0) {
                if (SwitchEnabledSafeSwitchEnabled) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            if (SwitchEnabledSafeSwitchEnabled) {
                SwitchEnabledDarkBlueDarkBlueR60 = ViewDataBinding.getColorFromResource(this.subtitleText, R.color.dark_blue);
            } else {
                SwitchEnabledDarkBlueDarkBlueR60 = ViewDataBinding.getColorFromResource(this.subtitleText, R.color.dark_blue_60);
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The rounding is constant, so it is reapplied only on an invalidate and never on a
            // setter change.
            this.listItemView.setCornerRounding(dk.lorbelio.p2p.feature.base.customview.BorderStyle.BOTTOM);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.toggle.setEnabled(SwitchEnabledSafeSwitchEnabled);
            this.subtitleText.setTextColor(SwitchEnabledDarkBlueDarkBlueR60);
        }
        // For example, setSwitchChecked alone leaves flags at 0x2. The 0x5 and 0x4 tests fail and
        // 0x6 passes, so only the title visibility is written. The checked value is passed boxed,
        // without safeUnbox.
        if ((dirtyFlags & 0x6L) != 0) {
            VisibilityAdapter.setVisible(this.titleText, SwitchChecked);
        }
    }
}
