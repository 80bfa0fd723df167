/*
 * Concrete binding for a two-line date and time row. primaryText goes into titleText and
 * secondaryText into subtitleText. On the first pass, each text view also gets a calendar or clock
 * drawable tinted with one shared colour resource. The setters record which value changed as a bit
 * in dirtyFlags and schedule a rebind. executeBindings then takes the flags, resets them to zero
 * under the lock and updates only the views whose bits are set. The layout registers no observable
 * fields, so every update comes through the two setters or setVariable.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ReceiptDateTimeBinding extends TwoLineTextBinding {

    /**
     * Both tables are null because this layout has no included layouts and no untagged views for
     * mapBindings to locate.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    /**
     * Starts with every bit set, so the binding counts as dirty until invalidateAll() narrows it to 0x4 in the
     * constructor.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    /**
     * mapBindings collects three views from the tagged layout: the root at index 0, the title at 1
     * and the subtitle at 2, which the private constructor reads in that order.
     */
    public ReceiptDateTimeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    /**
     * Reads the flags under the same lock the setters use, so a bit set on another thread is seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Replaces the flags with only the initial-binding bit, 0x4. That bit passes all three checks
     * in executeBindings, so both texts and both drawables are rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Id 30 routes to setPrimaryText and 157 to setSecondaryText. Any other id returns false,
     * which tells the caller this binding has no such variable. The cast to String fails for
     * values of another type.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setPrimaryText((String) variable);
        } else if (157 == variableId) {
            setSecondaryText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value first, then sets bit 0x1 under the lock, notifies listeners of id 30 and
     * schedules a rebind. The view is updated later, in executeBindings, not here.
     */
    @Override
    public void setPrimaryText(String PrimaryText) {
        primaryText = PrimaryText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Same sequence as setPrimaryText, but with bit 0x2 and id 157, which only the subtitle check
     * reacts to.
     */
    @Override
    public void setSecondaryText(String SecondaryText) {
        secondaryText = SecondaryText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }

    /**
     * Copies the flags and clears them atomically, so a setter call during this pass sets a fresh
     * bit and causes another rebind instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dateValue = primaryText;
        java.lang.String secondaryTextValue = secondaryText;

        // Bit 0x2 (secondary text) or 0x4 (initial pass). For example, after only setSecondaryText
        // the flags are 0x2, so the title and drawable checks fail and only the subtitle is
        // rewritten.
        long dirtyFlagsPrimaryTextSecondaryTextAnd6 = dirtyFlags & 0x6;

        // Bit 0x1 (primary text) or 0x4 (initial pass); flags of 0x1 alone update titleText and
        // nothing else.
        if ((dirtyFlags & 0x5) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dateValue);
        }
        // The icons are only applied on the initial binding
        if ((dirtyFlags & 0x4) != 0) {
            dk.lorbelio.p2p.feature.util.BindingAdapters2.setDrawableTint(this.titleText, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.titleText.getContext(), dk.lorbelio.mobilepay.R.drawable.ic_calendar), ViewDataBinding.getColorFromResource(this.titleText, dk.lorbelio.mobilepay.R.color.green_receipt_date_time_tint));
            dk.lorbelio.p2p.feature.util.BindingAdapters2.setDrawableTint(this.subtitleText, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.subtitleText.getContext(), dk.lorbelio.mobilepay.R.drawable.ic_clock), ViewDataBinding.getColorFromResource(this.subtitleText, dk.lorbelio.mobilepay.R.color.green_receipt_date_time_tint));
        }
        if ((dirtyFlagsPrimaryTextSecondaryTextAnd6) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, secondaryTextValue);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Passes 0 observable fields to the superclass, which is why onFieldChange always returns
     * false.
     */
    private ReceiptDateTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (android.widget.TextView) bindings[1]
              , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags the layout used to locate these views, so they no longer carry binding
        // markers once mapped.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);

        setRootTag(root);
        // Raises the initial-binding bit last, after all views and the root tag are in place.
        invalidateAll();
    }
}
